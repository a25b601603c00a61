package com.privetro.lichvannien.view.ui.ungdung.bimat12cunghoangdao

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.q0
import com.google.firebase.u41
import com.google.firebase.x0
import com.google.firebase.xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.BMCHDModel

class BimatcunghoangdaoDetailFragment : Fragment() {

    /**
     * titleIds get the bold typeface and meaningIds the regular one in onCreateView.
     */
    private val titleIds = intArrayOf(R.id.txt_title)
    private val meaningIds = intArrayOf(R.id.txt_ynghia)

    companion object {

        internal fun showModel(fragment: BimatcunghoangdaoDetailFragment, item: BMCHDModel?) {
            fragment.bindModel(item)
        }

    }

    /**
     * Assumes the fragment view exists. A null model leaves the title text null.
     */
    private fun bindModel(model: BMCHDModel?) {
        view!!.findViewById<TextView>(xi0.r6).text = model?.title
        // Turn <img> tags into <span> tags before parsing the HTML
        view!!.findViewById<TextView>(xi0.S6).text = Html.fromHtml(model?.html_content?.replace("<img", "<span"))
        // A null lifecycleActivity (fragment detached) skips the container quietly. The v1 and w1
        // containers are checked separately.
        if (x0.a().i()) {
            lifecycleActivity?.let { activity ->
                q0.s(activity, x0.a().d(), view?.findViewById<ViewGroup>(xi0.v1)!!)
            }
        }

        if (x0.a().i()) {
            lifecycleActivity?.let { activity ->
                q0.s(activity, x0.a().d(), view?.findViewById<ViewGroup>(xi0.w1)!!)
            }
        }
    }

    /**
     * The spinner stays visible until the callback runs. If the fragment is no longer added, the
     * callback does nothing, so neither binding nor hiding happens.
     */
    fun loadDetail(id: Int?) {
        view!!.findViewById<SpinKitView>(xi0.Q2).visibility = View.VISIBLE
        ApiRepository.instance.getBMCHDDT(id) { success, model ->
            if (isAdded) {
                if (success) {
                    Log.e("Response", model.toString())
                    showModel(this@BimatcunghoangdaoDetailFragment, model?.data)
                } else {
                    // A failure is only logged, and the text views keep whatever the layout set.
                    Log.e("Failed", "sdsadsa")
                }
                view!!.findViewById<SpinKitView>(xi0.Q2).visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_bmchd_detail, container, false)
        u41.a(
            titleIds,
            LichVanNienApp.instance.boldTypeface,
            view as ViewGroup
        )
        u41.a(
            meaningIds,
            LichVanNienApp.instance.regularTypeface,
            view
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 when "id" is absent. Null arguments pass null through to the
        // request.
        loadDetail(arguments?.getInt("id"))
    }
}
