/*
 * Shows the detail for one number taken from the fragment arguments. It first applies bold and
 * regular typefaces to fixed text views, then shows a spinner and requests the record for that
 * number through ApiRepository. On success it fills in the number, the HTML "phan" text and, when
 * ads are enabled, a native ad. The callback hides the spinner whether the request succeeded or
 * failed.
 */
package com.privetro.lichvannien.view.ui.ungdung.boinotruoi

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
import com.privetro.lichvannien.model.data.NotruoiModel

class BoinotruoiDetailFragment :  Fragment() {

    /**
     * These views get the bold typeface in onCreateView, and phanViewIds gets the regular one.
     */
    private var vtViewIds = intArrayOf(R.id.txt_vt_tit, R.id.txt_vt, R.id.txt_phan_tit)
    private var phanViewIds = intArrayOf(R.id.txt_phan)

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val v = inflater.inflate(R.layout.fragment_boinotruoi_detail, container, false)
        setTypefaceByIds(vtViewIds, LichVanNienApp.instance.boldTypeface, v as ViewGroup)
        setTypefaceByIds(phanViewIds, LichVanNienApp.instance.regularTypeface, v as ViewGroup)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to 1 both when the key is absent and when there are no arguments at all.
        val vitri = arguments?.getInt("vitri", 1) ?: 1
        loadNotruoi(vitri)
    }

    fun loadNotruoi(vitri: Int) {
        view!!.findViewById<SpinKitView>(xi0.Q2).visibility = View.VISIBLE
        ApiRepository.getInstance().getNotruoi(vitri, { success, result ->
            if (!isAdded) return@getNotruoi
            if (success) {
                Log.e("Response", result.toString())
                // show data here
                bindContent(result?.data)

            } else {
                Log.e("Failed", "sdsadsa")
            }
            view!!.findViewById<SpinKitView>(xi0.Q2).visibility = View.GONE
        })
    }


    private fun bindContent(notruoi: NotruoiModel?) {
        // Reads the number from the arguments again with the same default of 1, so the label
        // matches the value that was requested.
        view!!.findViewById<TextView>(xi0.M6).text = "${arguments?.getInt("vitri", 1)}"
        view!!.findViewById<TextView>(xi0.z5).text = Html.fromHtml(notruoi?.phan ?: "")

        val settings = PremiumManager.instance
        if (settings.isAdsEnabled()) {
            val ma = activity
            if (ma != null)
                loadAdMobNative(ma, settings.getNativeAdId(), view?.findViewById<ViewGroup>(xi0.v1) as ViewGroup)
        }
    }
}
