/*
 * Shows a single entry whose id comes from the fragment arguments. onCreateView applies the fonts;
 * onViewCreated then starts getPTV with a spinner showing. The callback fills the title and the
 * HTML body. When ads are enabled, it also loads native ads into two placeholders. Responses that
 * arrive after the fragment is detached are ignored.
 */
package com.privetro.lichvannien.view.ui.ungdung.phongtucviet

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
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.PhongtucvietModel

class PhongtucvietDetailFragment : Fragment() {

    /**
     * These id arrays feed setTypefaceByIds: the title gets the bold font, and txt_ynghia gets the
     * regular one.
     */
    private val titleIds = intArrayOf(R.id.txt_title)

    private val meaningIds = intArrayOf(R.id.txt_ynghia)

    private fun bindDetail(model: PhongtucvietModel?) {

        view!!.findViewById<TextView>(R.id.title).text = model?.title
        // Content is rendered as HTML; a null model or null content renders as empty text.
        view!!.findViewById<TextView>(R.id.detail).text =
            Html.fromHtml(model?.content ?: "")


        // This block and the next differ only in their placeholder; without an attached activity,
        // no ad is requested.
        if (PremiumManager.instance.isAdsEnabled()) {
            val activity = this.activity

            if (activity != null) {
                loadAdMobNative(
                    activity,
                    PremiumManager.instance.getNativeAdId(),
                    view!!.findViewById(R.id.fl_adplaceholder)
                )
            }
        }

        if (PremiumManager.instance.isAdsEnabled()) {
            val activity = this.activity

            if (activity != null) {
                loadAdMobNative(
                    activity,
                    PremiumManager.instance.getNativeAdId(),
                    view!!.findViewById(R.id.fl_adplaceholder2)
                )
            }
        }
    }

    fun loadDetail(id: Int?) {
        view!!.findViewById<SpinKitView>(R.id.spin_kit).visibility = View.VISIBLE
        ApiRepository.getInstance().getPTV(id, { success, rs ->
            if (!isAdded) return@getPTV

            if (success) {
                Log.e("Response", rs.toString())
                bindDetail(rs?.data)
            } else {
                Log.e("Failed", "sdsadsa")
            }
            // The spinner is hidden after both success and failure.
            view!!.findViewById<SpinKitView>(R.id.spin_kit).visibility = View.GONE
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_phongtucviet_detail, container, false)
        val typeFace = LichVanNienApp.instance.boldTypeface
        setTypefaceByIds(titleIds, typeFace, rootView as ViewGroup)

        val regularFont = LichVanNienApp.instance.regularTypeface
        setTypefaceByIds(meaningIds, regularFont, rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when there are no arguments, and 0 when the key is missing; either value is
        // passed to getPTV unchanged.
        val id = arguments?.getInt("id")
        loadDetail(id)
    }
}
