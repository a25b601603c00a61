/*
 * Fragment that inflates the palm-reading detail layout, applies the app's regular font to the
 * whole view tree, and then makes one text view bold. When PremiumManager reports that ads are
 * enabled, it loads a native ad into a container in the same layout, using the ad id that
 * PremiumManager supplies.
 */
package com.privetro.lichvannien.view.ui.ungdung.boichitay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.loadAdMobNative
import com.google.firebase.setTypefaceRecursive
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R

class BoichitayDetailFragment : Fragment() {

    private val menhTextIds = intArrayOf(
        R.id.txt_menh_tit, R.id.txt_menh,
        R.id.txt_giainghia_tit, R.id.txt_giainghia, R.id.txt_mang_tuoi,
        R.id.txt_ngaysinh, R.id.txt_tuvi_tit
    )

    private val tuviTextIds = intArrayOf(
        R.id.txt_tuvi_content
    )

    /**
     * The root is returned unattached, because the fragment manager adds it to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout.
        val rootView = inflater
            .inflate(R.layout.fragment_boichitay_detail, container, false) as ViewGroup

        // Set the fonts for the relevant views.
        setTypefaceRecursive(rootView, LichVanNienApp.instance.regularTypeface)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated runs after onCreateView, so the bold face set next replaces the regular
        // face that the recursive pass gave this one view. The cast fails if the layout lacks that
        // view.
        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<View>(xi0.n5) as TextView).typeface = LichVanNienApp.instance.boldTypeface

        // The ad container is filled only when isAdsEnabled() is true; otherwise it stays as
        // inflated.
        if (PremiumManager.instance.isAdsEnabled()) {
            // If activity yields null, the ad step is skipped.
            activity?.apply {
                val adId = PremiumManager.instance.getNativeAdId()
                // Inside apply, this is the activity, so the fragment's own view has to be reached
                // through this@BoichitayDetailFragment.
                loadAdMobNative(this, adId, this@BoichitayDetailFragment.view?.findViewById<View>(xi0.v1) as ViewGroup)
            }
        }
    }
}
