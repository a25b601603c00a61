/*
 * Lets the user choose a birth year and a gender on two number pickers, shows an icon for that
 * year, and passes both values to the next screen. The pickers start from values saved in default
 * shared preferences. Each year change recomputes canchi from CanChiNames and redraws the icon, so
 * canchi is the state these methods share. Saving and navigating happen only through
 * showInterstitial.
 */
package com.privetro.lichvannien.view.ui.ungdung.huongnhahoptuoi

import android.content.SharedPreferences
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
import com.google.firebase.PreferenceHelper.putPreference
import com.google.firebase.CanChiNames
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.shawnlin.numberpicker.NumberPicker
import java.util.Date
import java.util.Locale

class HuongnhaFragment : BaseFragment() {

    /**
     * Set in onViewCreated before updateZodiacIcon first reads it. Reading it earlier throws,
     * because it is lateinit.
     */
    lateinit var canchi: String

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_huongnha, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.textHead).typeface = LichVanNienApp.instance.boldTypeface
        requireView().findViewById<TextView>(R.id.textview_second).typeface = LichVanNienApp.instance.romanTypeface

        requireView().findViewById<NumberPicker>(R.id.spinner_name).apply {
            // These are only labels. The value that is stored and forwarded is the picker's
            // integer value, not the text.
            displayedValues = arrayOf("Nam", "Nữ")
        }
        requireView().findViewById<NumberPicker>(R.id.select_year).apply {
            setOnValueChangedListener { picker, oldVal, newVal -> onYearChanged(picker, oldVal, newVal) }
        }

        // The java.util.Date getters count months from 0 and years from 1900, hence the +1 and
        // +1900. For a date in 2024, c.year is 124, Year is 2024 and the default birth year is
        // 1996.
        val c = Date()
        val Day = c.date
        val Month = c.month + 1
        val Year = c.year + 1900
        // default birth year when nothing has been saved yet
        val currentYear = Year - 28


        val context = requireContext()
        PreferenceHelper.defaultPrefs(context).apply {
            // huongnha1 holds the birth year and huongnha3 holds the gender value. onSaveClick
            // writes back to these same keys.
            val selected = getInt("huongnha1", currentYear)
            val gender = getInt("huongnha3", 0)

            requireView().findViewById<NumberPicker>(R.id.select_year).value = selected
            requireView().findViewById<NumberPicker>(R.id.spinner_name).value = gender

            // Must be set here, before updateZodiacIcon below, because the year listener only
            // fires on a later change.
            canchi = CanChiNames.getCanChiYear(selected)

            requireView().findViewById<Button>(R.id.btnTuoiXong).setOnClickListener { view ->
                onSaveClick(this, view)
            }
            updateZodiacIcon()

        }
    }


    private fun onYearChanged(picker: NumberPicker, int: Int, newValue: Int) {
        canchi = CanChiNames.getCanChiYear(newValue)
        updateZodiacIcon()
    }

    private fun onSaveClick(pref: SharedPreferences,
                            view: View) {
        // Navigation and saving run inside the callback passed to showInterstitial, so neither
        // happens until that helper invokes it.
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()){
            val bundle = Bundle().apply {
                // The next screen receives the year as namsinh and the gender value as gioitinh.
                putInt("namsinh", requireView().findViewById<NumberPicker>(R.id.select_year).value)
                putInt("gioitinh", requireView().findViewById<NumberPicker>(R.id.spinner_name).value)
            }
            NavHostFragment.findNavController(this).navigate(R.id.action_FirstFragment_to_SecondFragment, bundle)
            // save
            pref.putPreference("huongnha1", requireView().findViewById<NumberPicker>(R.id.select_year).value)
            pref.putPreference("huongnha3", requireView().findViewById<NumberPicker>(R.id.spinner_name).value)
        }
    }

    private fun updateZodiacIcon() {
        // Takes the second space-separated word of canchi. A canchi with no space throws
        // IndexOutOfBoundsException here.
        val chistring = canchi.split(" ")[1]
        // Fallback icon used when the word matches none of the twelve names below.
        var icon = R.drawable.congiap_dan

        // Compares the lowercase form under the device locale, so a capitalised word still
        // matches.
        when (chistring.lowercase(Locale.getDefault())){
            "tý" -> icon = R.drawable.icon_zodiac_ti
            "sửu"-> icon = R.drawable.icon_zodiac_suu
            "dần" -> icon = R.drawable.icon_zodiac_dan
            "mão" -> icon = R.drawable.icon_zodiac_mao
            "thìn" -> icon = R.drawable.icon_zodiac_thin
            "tỵ" -> icon = R.drawable.icon_zodiac_ty
            "ngọ" -> icon = R.drawable.icon_zodiac_ngo
            "mùi" -> icon = R.drawable.icon_zodiac_mui
            "thân" -> icon = R.drawable.icon_zodiac_than
            "dậu" -> icon = R.drawable.icon_zodiac_dau
            "tuất" -> icon = R.drawable.icon_zodiac_tuat
            "hợi" -> icon = R.drawable.icon_zodiac_hoi

        }

        requireView().findViewById<ImageView>(R.id.iconzodiac).setImageResource(icon)
    }

}
