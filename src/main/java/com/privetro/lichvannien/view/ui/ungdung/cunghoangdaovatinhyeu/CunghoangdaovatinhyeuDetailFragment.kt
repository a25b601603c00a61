/*
 * Shows one record fetched by ApiRepository.getCHDVTY for the "id" argument: a title, an HTML body
 * and, when ads are enabled, two native ad slots. onViewCreated calls loadData, which shows a
 * spinner and requests the record. The callback passes the data to showModel and hides the
 * spinner, but only while the fragment is still added.
 */
package com.privetro.lichvannien.view.ui.ungdung.cunghoangdaovatinhyeu

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.PremiumManager
import com.google.firebase.loadAdMobNative
import com.google.firebase.setTypefaceByIds
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.CunghoangdaovatinhyeuModel

class CunghoangdaovatinhyeuDetailFragment : Fragment() {
    /**
     * onCreateView restyles these views: the id in titleIds gets the bold typeface and the one in
     * meaningIds gets the regular one.
     */
    private var titleIds = intArrayOf(
        R.id.txt_title
    )
    private var meaningIds = intArrayOf(
        R.id.txt_ynghia
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val myFragment = inflater.inflate(R.layout.fragment_cunghoangdaovatinhyeu_detail, container, false)
        setTypefaceByIds(titleIds, LichVanNienApp.instance.boldTypeface, myFragment as ViewGroup)
        setTypefaceByIds(meaningIds, LichVanNienApp.instance.regularTypeface, myFragment)
        return myFragment
    }

    /**
     * A null model leaves both text views empty.
     */
    private fun showModel(list: CunghoangdaovatinhyeuModel?) {
        requireView().findViewById<TextView>(xi0.r6).text = list?.title
        // Each lowercase "<img" becomes "<span" before parsing. For example, <img src="a.png">
        // turns into <span src="a.png">, so Html.fromHtml renders no image for it. Because
        // ignoreCase is false, "<IMG" stays unchanged.
        requireView().findViewById<TextView>(xi0.S6).text = Html.fromHtml(
            list?.content?.replace("<img","<span",false) ?: ""
        )

        // The two blocks load separate native ads into two different containers, and each repeats
        // the ads-enabled and activity checks.
        if (PremiumManager.instance.isAdsEnabled()) {
            val activity = this.activity
            if (activity != null) {
                val adId = PremiumManager.instance.getNativeAdId()
                val viewToLoad = requireView().findViewById<ViewGroup>(xi0.v1)
                loadAdMobNative(activity, adId, viewToLoad)
            }
        }
        if (PremiumManager.instance.isAdsEnabled()) {
            val activity = this.activity
            if (activity != null) {
                val adId = PremiumManager.instance.getNativeAdId()
                val viewToLoad = requireView().findViewById<ViewGroup>(xi0.w1)
                loadAdMobNative(activity, adId, viewToLoad)
            }
        }
    }

    fun loadData(id: Int?) {
        requireView().findViewById<SpinKitView>(xi0.Q2).visibility = View.VISIBLE
        // The id is passed as is. A null bundle gives null, and a bundle without "id" gives 0.
        ApiRepository.getInstance().getCHDVTY(id, { isOk, response ->
            if (isAdded) {
                    if (isOk) {
                        Log.e("Response", response.toString())
                        showModel(response?.data)
                    } else {
                        Log.e("Failed", "sdsadsa")
                    }
                    // The spinner is hidden on both success and failure.
                    requireView().findViewById<SpinKitView>(xi0.Q2).visibility = View.GONE
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData(arguments?.getInt("id"))
    }
}
