/*
 * Lists entries read synchronously from the bundled asset json/ptv.json. Gson parses the file into
 * a DataResponse of PhongtucvietModel using PhongtucvietListToken. The list is handed to the se0
 * adapter on a vertical RecyclerView, with a custom divider between rows. Nothing is loaded over
 * the network here.
 */
package com.privetro.lichvannien.view.ui.ungdung.phongtucviet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.BaseFragment
import com.google.firebase.se0
import com.google.firebase.AssetTextReader
import com.google.gson.Gson
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.DataResponse
import com.privetro.lichvannien.model.data.PhongtucvietModel

class PhongtucvietFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_phongtucviet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<RecyclerView>(R.id.phongtucviet_rcv).layoutManager =
            LinearLayoutManager(requireContext())

        val jsonString = AssetTextReader.readText(requireContext(), "json/ptv.json")
        // Generic type arguments are erased at runtime, so Gson needs the full type from a
        // TypeToken subclass.
        val type = PhongtucvietListToken().type
        val jsonData = Gson().fromJson<DataResponse<List<PhongtucvietModel>>>(jsonString, type)
        // If parsing yields null, se0 receives a null list.
        val adapter = se0(jsonData?.data)

        this.view!!.findViewById<RecyclerView>(R.id.phongtucviet_rcv).adapter = adapter

        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // This throws if R.drawable.divider cannot be resolved.
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)

        this.view!!.findViewById<RecyclerView>(R.id.phongtucviet_rcv).addItemDecoration(divider)
    }
}
