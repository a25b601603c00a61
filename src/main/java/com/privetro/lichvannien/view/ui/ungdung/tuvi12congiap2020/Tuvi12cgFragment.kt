/*
 * Lets the user pick a birth date on three number pickers (day, month and solar year), keeps the
 * can-chi year name for that date in the canchi field, and shows a matching zodiac icon. Each
 * picker change reads all three pickers, recomputes canchi through CanChiNames, and then refreshes
 * the icon. On start, the pickers are filled from saved preferences, and canchi is computed before
 * the first icon update, because updateZodiacIcon reads that field. The done button shows an
 * interstitial, then passes canchi and a d/m/y string to the next destination and saves the picked
 * date.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.privetro.lichvannien.view.ui.ungdung.tuvi12congiap2020

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import com.google.firebase.BaseFragment
import com.google.firebase.CanChiNames
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.google.firebase.PremiumManager
import com.google.firebase.showInterstitial
import com.privetro.lichvannien.R
import com.shawnlin.numberpicker.NumberPicker
import java.util.Date

class Tuvi12cgFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated before updateZodiacIcon first reads it. A read before any
     * assignment would throw UninitializedPropertyAccessException.
     */
    lateinit var canchi: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tuvi12cg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads every picker instead of using newVal, so the recomputed name always reflects the
        // full current date. Element 2 of the converted result is what is passed to getCanChiYear.
        view.findViewById<NumberPicker>(R.id.nsDuong).setOnValueChangedListener { picker, oldVal, newVal ->

            val selectedDay = requireView().findViewById<NumberPicker>(R.id.nsDay).value
            val selectedMonth = requireView().findViewById<NumberPicker>(R.id.nsMonth).value
            val selectedYear = requireView().findViewById<NumberPicker>(R.id.nsDuong).value
            canchi = CanChiNames.getCanChiYear(CanChiNames.convertSolar2Lunar(selectedDay, selectedMonth, selectedYear, 7.0)[2])

            updateZodiacIcon()
        }

        // Same recomputation as the year picker; only the picker that triggers it differs.
        view.findViewById<NumberPicker>(R.id.nsMonth).setOnValueChangedListener { picker, oldVal, newVal ->

            val selectedDay = requireView().findViewById<NumberPicker>(R.id.nsDay).value
            val selectedMonth = requireView().findViewById<NumberPicker>(R.id.nsMonth).value
            val selectedYear = requireView().findViewById<NumberPicker>(R.id.nsDuong).value
            canchi = CanChiNames.getCanChiYear(CanChiNames.convertSolar2Lunar(selectedDay, selectedMonth, selectedYear, 7.0)[2])

            updateZodiacIcon()
        }

        // Same recomputation again, triggered by the day picker.
        view.findViewById<NumberPicker>(R.id.nsDay).setOnValueChangedListener { picker, oldVal, newVal ->

            val selectedDay = requireView().findViewById<NumberPicker>(R.id.nsDay).value
            val selectedMonth = requireView().findViewById<NumberPicker>(R.id.nsMonth).value
            val selectedYear = requireView().findViewById<NumberPicker>(R.id.nsDuong).value
            canchi = CanChiNames.getCanChiYear(CanChiNames.convertSolar2Lunar(selectedDay, selectedMonth, selectedYear, 7.0)[2])

            updateZodiacIcon()
        }

        // Date.year counts years from 1900, so adding 1900 gives the calendar year. A raw value of
        // 100 gives 2000 and a default birth year of 1975.
        val year = Date().year + 1900
        val context = context!!
        val prefs = PreferenceHelper.defaultPrefs(context)
        // When nothing has been saved yet, the date defaults to day 3, month 3, and 25 years
        // before the current year.
        val day = prefs.getInt("tuvi_ngay", 3)
        val month = prefs.getInt("tuvi_thang", 3)
        val savedYear = prefs.getInt("tuvi_nam", year - 25)

        view.findViewById<NumberPicker>(R.id.nsDuong).value = savedYear
        view.findViewById<NumberPicker>(R.id.nsMonth).value = month
        view.findViewById<NumberPicker>(R.id.nsDay).value = day

        // Can-chi name of the lunar year for the saved date
        canchi = CanChiNames.getCanChiYear(CanChiNames.convertSolar2Lunar(day, month, savedYear, 7.0)[2])
        updateZodiacIcon()

        view.findViewById<Button>(R.id.btn_xong1).setOnClickListener {
            val requireActivity = requireActivity()
            // Navigation and saving both run inside the callback given to showInterstitial, so
            // they happen only when that callback is invoked.
            showInterstitial(requireActivity, PremiumManager.instance.getInterstitialAdId()) {
                val d = "${view.findViewById<NumberPicker>(R.id.nsDay).value}"
                val m = "${view.findViewById<NumberPicker>(R.id.nsMonth).value}"
                val y = "${view.findViewById<NumberPicker>(R.id.nsDuong).value}"

                // The birth date is sent under "namsinh" without zero padding, so day 5, month 3
                // and year 1990 become "5/3/1990".
                val b = Bundle()
                b.putString("canchi", canchi)
                b.putString("namsinh", "$d/$m/$y")
                findNavController().navigate(R.id.action_FirstFragment_to_SecondFragment, b)

                // Saved under the same keys read at startup, so the next visit restores this date.
                // This step runs after navigate is called.
                prefs.putPreference("tuvi_nam", view.findViewById<NumberPicker>(R.id.nsDuong).value)
                prefs.putPreference("tuvi_thang", view.findViewById<NumberPicker>(R.id.nsMonth).value)
                prefs.putPreference("tuvi_ngay", view.findViewById<NumberPicker>(R.id.nsDay).value)
            }
        }

        updateZodiacIcon()
    }

    private fun updateZodiacIcon() {
        // Takes the second space-separated word of canchi, so "Giáp Tý" gives "Tý", which is
        // lowercased to "tý". The name must contain at least two words, or the index is out of
        // range.
        val chi = canchi.split(" ")[1]
        // Any branch name not listed falls back to the dần icon.
        val iconResId = when (chi.toLowerCase()) {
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
            else -> R.drawable.icon_zodiac_dan
        }

        // Uses requireView, so this may only run while the fragment's view exists.
        requireView().findViewById<ImageView>(R.id.iconZodiac).setImageResource(iconResId)
    }
}
