/*
 * Shows the result screen for a birth year and a viewed year, read from the "namsinh" and "namxem"
 * arguments. These are the same keys that TuoixaynhaFragment puts in its navigation bundle.
 * onCreateView applies typefaces to the inflated layout, and onViewCreated then hands both years
 * to showDetails. showDetails fills the labels, lists the two year groups returned by
 * FirstFooterCalculator.agesFor and, when ads are enabled, loads a native ad.
 */
package com.privetro.lichvannien.view.ui.ungdung.tuoixongdat

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.FirstFooterCalculator
import com.google.firebase.loadAdMobNative
import com.google.firebase.setTypefaceByIds
import com.google.firebase.setTypefaceRecursive
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.R.id as xi0
import com.google.firebase.CanChiNames
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R

class TuoixongdatDetailFragment : Fragment() {

    /**
     * These views get the bold typeface on top of the regular one.
     */
    private var viewIds = intArrayOf(
        R.id.txt_namsinh_tit,
        R.id.txt_namsinh,
        R.id.txt_menh_tit,
        R.id.txt_menh,
        R.id.txt_giainghia_tit,
        R.id.txt_giainghia
    )

    private fun showDetails(namsinh: Int, namxem: Int) {
        requireView().findViewById<TextView>(xi0.J6).text = "Xông đất năm $namxem"
        requireView().findViewById<TextView>(xi0.S4).text = namsinh.toString()
        val cc1 = CanChiNames.getCanChiYear(namsinh)
        val cc2 = CanChiNames.getCanChiYear(namxem)
        requireView().findViewById<TextView>(xi0.G4).text = cc1
        // Counts the age inclusively: namsinh 10 and namxem 20 give 11.
        requireView().findViewById<TextView>(xi0.S3).text = (namxem - namsinh + 1).toString()
        val result = FirstFooterCalculator.agesFor(namsinh, namxem)
        var s = ""
        val t6s = result.first
        val t5s = result.second
        // Builds "year(canchi), year(canchi)" from the second list of the pair. An entry is
        // skipped when its year already appears in the text, so each year is listed once.
        for (t6 in t5s) {
            if (!(s.contains(t6.nam.toString()))) {

                s = if (s == "") t6.nam.toString() + "(" + t6.canchi + ")"
                else s + ", " + t6.nam + "(" + t6.canchi + ")"
            }
        }
        requireView().findViewById<TextView>(xi0.B6).text = s


        var s1 = ""
        Log.e("tuoihop", t6s.size.toString())
        // Applies the same formatting and skipping to the first list of the pair, shown in A6.
        for (t6 in t6s) {
            if (!s1.contains(t6.nam.toString())) {
                s1 = if (s1 == "") t6.nam.toString() + "(" + t6.canchi + ")"
                else s1 + ", " + t6.nam + "(" + t6.canchi + ")"
            }
        }
        requireView().findViewById<TextView>(xi0.A6).text = s1
        Log.e("tuoihop", s1)

        if (PremiumManager.instance.isAdsEnabled()) {

            val activity = this@TuoixongdatDetailFragment.activity
            // The ad loads only while the fragment is still attached to an activity.
            if (activity != null) {
                loadAdMobNative(activity,
                    PremiumManager.instance.getNativeAdId(),
                    requireView().findViewById<View>(xi0.v1) as ViewGroup
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val inflate = inflater.inflate(R.layout.fragment_tuoixongdat_detail, container, false)
        val viewGroup = inflate as ViewGroup
        val app = LichVanNienApp.instance
        // The regular typeface goes on every view first, so the bold one set next for viewIds is
        // not overwritten.
        setTypefaceRecursive(viewGroup, app.regularTypeface)
        setTypefaceByIds(viewIds, app.boldTypeface, viewGroup)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the fragment has no arguments at all; a missing key reads as 0.
        val namsinh = arguments?.getInt("namsinh")!!
        val namxem = arguments?.getInt("namxem")!!
        showDetails(namsinh, namxem)
    }
}
