/*
 * Shows the entry for one string passed in the "tieuchi" argument. onViewCreated puts that string
 * in a heading and hands it to loadSomo. loadSomo shows a spinner and asks ApiRepository.getSomo
 * for it in lowercase. On success, showContent fills the text view and, when ads are enabled,
 * loads a native ad into a container. The spinner is hidden after success or failure, but only if
 * the fragment is still added when the callback runs.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.privetro.lichvannien.view.ui.ungdung.somo

import android.os.Bundle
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
import com.privetro.lichvannien.model.data.GiaimongModel
import java.util.Locale

class SomoDetailFragment : Fragment() {

    /**
     * These views get the bold typeface in onCreateView, and phanViewIds below get the regular
     * one.
     */
    private val titleViewIds = intArrayOf(
        R.id.txt_vt_tit,
        R.id.txt_chucai_tit
    )

    private val phanViewIds = intArrayOf(
        R.id.txt_phan
    )

    /**
     * data may be null or carry a null content. In either case the text view receives null, which
     * displays as empty text.
     */
    private fun showContent(data: GiaimongModel?) {
        val content = data?.content

        (view?.findViewById<View>(xi0.z5) as TextView).text = content

        if (PremiumManager.instance.isAdsEnabled()) {
            val activity = this.activity
            if (activity != null) {
                val adMobId = PremiumManager.instance.getNativeAdId()
                loadAdMobNative(activity, adMobId, view?.findViewById<View>(xi0.v1) as ViewGroup)
            }
        }
    }

    fun loadSomo(chucai: String?) {
        (view?.findViewById<View>(xi0.Q2) as SpinKitView).visibility = View.VISIBLE


        // The query is lowercased with the device locale, and a null argument is passed on as
        // null. The callback can arrive after the fragment is detached, so the isAdded check
        // guards every view access inside it.
        ApiRepository.getInstance().getSomo(chucai?.toLowerCase(Locale.getDefault()), { isSuccess, response ->
            if (isAdded) {
                if (isSuccess) {
                    Log.e("Response", response.toString())
                    showContent(response?.data)
                } else Log.e("Failed", "sdsadsa")

                (view?.findViewById<View>(xi0.Q2) as SpinKitView).visibility = View.GONE
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_somo_detail, container, false)

        setTypefaceByIds(
            titleViewIds,
            LichVanNienApp.instance.boldTypeface, view as ViewGroup
        )
        setTypefaceByIds(
            phanViewIds,
            LichVanNienApp.instance.regularTypeface, view
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(xi0.C3) as TextView).text =
            arguments?.getString("tieuchi", "")

        loadSomo(arguments?.getString("tieuchi", ""))
    }
}
