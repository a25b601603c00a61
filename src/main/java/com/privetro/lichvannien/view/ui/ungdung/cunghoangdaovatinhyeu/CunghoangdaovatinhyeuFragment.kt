/*
 * Lists records read from the bundled asset json/chdvty.json. Gson parses the text into a
 * DataResponse using CunghoangdaovatinhyeuListType. Its data list goes to a ZodiacAdapter on a
 * vertical RecyclerView, with a divider drawable between rows. The read and the parse both run
 * inside onViewCreated, on the main thread.
 */
package com.privetro.lichvannien.view.ui.ungdung.cunghoangdaovatinhyeu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.BaseFragment
import com.google.firebase.AssetTextReader
import com.privetro.lichvannien.R.id as xi0
import com.google.firebase.ZodiacAdapter
import com.google.gson.Gson
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.DataResponse
import com.privetro.lichvannien.model.data.CunghoangdaovatinhyeuModel

class CunghoangdaovatinhyeuFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val myFragment = inflater.inflate(R.layout.fragment_cunghoangdaovatinhyeu, container, false)
        return myFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(xi0.E2).layoutManager = LinearLayoutManager(requireContext())

        val context = requireContext()
        var list: DataResponse<List<CunghoangdaovatinhyeuModel>>? = null
        val jsonString = AssetTextReader.readText(context, "json/chdvty.json")
        list =
            Gson().fromJson(jsonString, CunghoangdaovatinhyeuListType().type)

        // If the JSON has no "data", or the asset reads as null, ZodiacAdapter receives null.
        val adapter = ZodiacAdapter(list?.data)
        requireView().findViewById<RecyclerView>(xi0.E2).adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL)
        val verticalDivider = ContextCompat.getDrawable(requireContext(), R.drawable.divider) // use ContextCompat here
        // The !! throws NullPointerException if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(verticalDivider!!)
        requireView().findViewById<RecyclerView>(xi0.E2).addItemDecoration(dividerItemDecoration)
    }
}
