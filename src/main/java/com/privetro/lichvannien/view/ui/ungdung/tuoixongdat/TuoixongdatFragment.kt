/*
 * Lets the user pick a birth year and a viewing year on two number pickers, with the birth year's
 * zodiac icon shown beside them. On submit it shows an interstitial ad and then navigates on,
 * passing both years. The birth year is turned into a can chi name stored in canchi, and
 * updateZodiacIcon reads that name. So canchi must be assigned before the first updateZodiacIcon
 * call, both at startup and in the picker listener.
 */
package com.privetro.lichvannien.view.ui.ungdung.tuoixongdat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.BaseFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.showInterstitial
import com.google.firebase.PremiumManager
import com.google.firebase.PreferenceHelper
import com.google.firebase.CanChiNames
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.shawnlin.numberpicker.NumberPicker
import java.util.Date

class TuoixongdatFragment : BaseFragment() {

    /**
     * Set in onViewCreated before any read; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var canchi: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        bundle: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tuoixongdat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.title_lb_1).typeface = LichVanNienApp.instance.boldTypeface

        requireView().findViewById<TextView>(R.id.txt_tuadung).typeface = LichVanNienApp.instance.romanTypeface

        // Only the birth-year picker drives the icon; changing the viewing year leaves canchi
        // untouched.
        requireView().findViewById<NumberPicker>(R.id.np_namsinh).setOnValueChangedListener { picker, oldVal, newVal ->
            canchi = CanChiNames.getCanChiYear(newVal)
            updateZodiacIcon()
        }


        val date = Date()
        val day = date.date
        val month = date.month


        // Date.year counts from 1900, so for 2024 it returns 124 and 124 + 1900 gives 2024.
        val year = date.year + 1900

        PreferenceHelper.defaultPrefs(requireContext())

        // Can chi name of the default birth year
        canchi = CanChiNames.getCanChiYear(
            year - 28)

        // The default birth year is 28 years before the current one, for example 2024 - 28 = 1996.
        // It matches the canchi computed just above.
        requireView().findViewById<NumberPicker>(R.id.np_namsinh).value = year - 28
        requireView().findViewById<NumberPicker>(R.id.np_namxem).value = year

        requireView().findViewById<Button>(R.id.btn_submit).setOnClickListener {

            // Navigation runs inside the ad callback, so the next screen opens only after the
            // interstitial step finishes.
            showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
                // The picker values are read when the callback runs, not when the button was
                // tapped.
                val bundle = Bundle().apply {
                    putInt("namsinh",
                        requireView().findViewById<NumberPicker>(R.id.np_namsinh).value)

                    putInt("namxem",
                        requireView().findViewById<NumberPicker>(R.id.np_namxem).value)
                }
                NavHostFragment.findNavController(this).navigate(R.id.action_FirstFragment_to_SecondFragment,
                    bundle)
            }

        }
        // The listener fires only on changes, so the icon for the default year must be drawn
        // explicitly here.
        updateZodiacIcon()


    }


    /**
     * Takes the second space-separated word of canchi as the earthly branch, so "Giáp Tý" gives
     * "tý". A name without a space throws IndexOutOfBoundsException. A branch that is not listed
     * falls back to congiap_dan.
     */
    private fun updateZodiacIcon() {
        // The earthly branch is the second word of the can chi name
        val branch = canchi.split(" ")[1]
        val icon = when (branch.lowercase()) {
            "tý" -> R.drawable.icon_zodiac_ti
            "sửu" -> R.drawable.icon_zodiac_suu
            "dần" -> R.drawable.icon_zodiac_dan
            "mão" -> R.drawable.icon_zodiac_mao
            "thìn" -> R.drawable.icon_zodiac_thin
            "tỵ" -> R.drawable.icon_zodiac_ty
            "ngọ" -> R.drawable.icon_zodiac_ngo
            "mùi" -> R.drawable.icon_zodiac_mui
            "thân" -> R.drawable.icon_zodiac_than
            "dậu" -> R.drawable.icon_zodiac_dau
            "tuất" -> R.drawable.icon_zodiac_tuat
            "hợi" -> R.drawable.icon_zodiac_hoi
            else -> R.drawable.congiap_dan
        }
        requireView().findViewById<ImageView>(R.id.imageView2).setImageResource(icon)
    }
}
