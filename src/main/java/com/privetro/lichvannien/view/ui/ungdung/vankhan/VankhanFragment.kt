/*
 * Lists entries from a bundled asset. onViewCreated sets up a vertical list, reads
 * json/vankhan.json as text, parses it with Gson into a DataResponse wrapper and hands its data
 * list to VankhanAdapter. It then adds a divider between rows. The asset is read and parsed
 * synchronously every time the view is created.
 */
package com.privetro.lichvannien.view.ui.ungdung.vankhan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.VankhanAdapter
import com.google.firebase.BaseFragment
import com.google.firebase.AssetTextReader
import com.privetro.lichvannien.R.id as xi0
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.DataResponse
import com.privetro.lichvannien.model.data.VankhanModel

class VankhanFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vankhan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(xi0.E2).layoutManager =
            LinearLayoutManager(requireContext())
        val json = AssetTextReader.readText(requireContext(), "json/vankhan.json")
        // Gson needs the full generic type, which erasure strips at runtime, so VankhanListType
        // carries it as a TypeToken subclass.
        val data = Gson().fromJson<DataResponse<List<VankhanModel>>>(json, VankhanListType().type)
        // If parsing yields null, VankhanAdapter receives null rather than an empty list.
        val vankhanAdapter = VankhanAdapter(data?.data)
        requireView().findViewById<RecyclerView>(xi0.E2).adapter = vankhanAdapter
        val deviderItemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this@VankhanFragment.context!!, R.drawable.divider)
        // setDrawable replaces the default divider. Both !! operators here throw if the context is
        // gone or the drawable cannot be loaded.
        deviderItemDecorator.setDrawable(drawable!!)
        requireView().findViewById<RecyclerView>(xi0.E2).addItemDecoration(deviderItemDecorator)
    }
    class VankhanListType : TypeToken<DataResponse<List<VankhanModel>>>()
}
