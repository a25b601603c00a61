/*
 * Lets the user pick a solar birth date and a gender, shows the zodiac icon for that date's lunar
 * can chi year, and on submit shows an interstitial before navigating on with the chosen values.
 * Each picker change recomputes the canchi field from all three pickers, then refreshes the icon
 * from it. The submit path reads canchi too, so canchi must be assigned before updateZodiacImage
 * or onSubmitClicked runs. The last submitted date and gender are kept in shared preferences and
 * restored when the view is created.
 */
package com.privetro.lichvannien.view.ui.ungdung.tuvitrondoi

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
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
import java.util.Locale

class TuvitrondoiFragment : BaseFragment() {
    /**
     * Lateinit, so reading it before the first assignment in onViewCreated throws;
     * updateZodiacImage also needs it to hold at least two space-separated words.
     */
    lateinit var canchi: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tuvitrondoi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup listeners
        requireView().findViewById<NumberPicker>(R.id.pickerYear)
            .setOnValueChangedListener { picker, oldVal, newVal -> onYearChanged(picker, oldVal, newVal) }
        requireView().findViewById<NumberPicker>(R.id.pickerMonth)
            .setOnValueChangedListener { picker, oldVal, newVal -> onMonthChanged(picker, oldVal, newVal) }
        requireView().findViewById<NumberPicker>(R.id.pickerDay)
            .setOnValueChangedListener { picker, oldVal, newVal -> onDayChanged(picker, oldVal, newVal) }

        // Restore the last saved birth date and gender
        val year = Date().year + 1900
        val sharedPref = PreferenceHelper.defaultPrefs(requireContext())
        // Without saved values the pickers start at day 3, month 3, and gender 1, which is male.
        val day = sharedPref.getInt("tuvi_ngay", 3)
        val month = sharedPref.getInt("tuvi_thang", 3)
        val defaultYear = sharedPref.getInt("tuvi_nam", year - 25)
        val sex = sharedPref.getInt("tuvi_gioitinh", 1)
        requireView().findViewById<NumberPicker>(R.id.pickerYear).value = defaultYear
        requireView().findViewById<NumberPicker>(R.id.pickerMonth).value = month
        requireView().findViewById<NumberPicker>(R.id.pickerDay).value = day
        // Any stored gender other than 1 selects female, matching the 0/1 encoding written on
        // submit.
        if (sex != 1) {
            requireView().findViewById<RadioButton>(R.id.radioFemale).isChecked = true
        } else {
            requireView().findViewById<RadioButton>(R.id.radioMale).isChecked = true
        }

        // Element 2 of the conversion result is passed to getCanChiYear, and the resulting name is
        // set here because the pickers were filled without going through the change handlers.
        canchi = CanChiNames.getCanChiYear(CanChiNames.convertSolar2Lunar(day, month, defaultYear, 7.0)[2])
        updateZodiacImage()

        // The same preferences instance is handed to the submit handler so it can save the new
        // choices.
        requireView().findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            onSubmitClicked(sharedPref, it)
        }

        updateZodiacImage()
    }

    /**
     * This handler and the month and day handlers all reread the day, month and year pickers,
     * because the lunar year depends on the whole solar date, not just the year.
     */
    private fun onYearChanged(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        val day = requireView().findViewById<NumberPicker>(R.id.pickerDay).value
        val month = requireView().findViewById<NumberPicker>(R.id.pickerMonth).value
        val year = requireView().findViewById<NumberPicker>(R.id.pickerYear).value
        canchi = CanChiNames.getCanChiYear(CanChiNames.convertSolar2Lunar(day, month, year, 7.0)[2])
        updateZodiacImage()
    }

    private fun updateZodiacImage() {
        // The second word of the can chi name selects the zodiac icon
        val listZodiac = canchi.split(" ")
        // Throws if canchi has no space, since index 1 would not exist.
        val zodiacImage = listZodiac[1]

        // The name is lowercased with the default locale before comparison; a word that matches
        // none of the twelve names falls back to the congiap_dan drawable.
        val imageResId = when {
            zodiacImage.lowercase(Locale.getDefault()) == "tý" -> R.drawable.icon_zodiac_ti
            zodiacImage.lowercase(Locale.getDefault()) == "sửu" -> R.drawable.icon_zodiac_suu
            zodiacImage.lowercase(Locale.getDefault()) == "dần" -> R.drawable.icon_zodiac_dan
            zodiacImage.lowercase(Locale.getDefault()) == "mão" -> R.drawable.icon_zodiac_mao
            zodiacImage.lowercase(Locale.getDefault()) == "thìn" -> R.drawable.icon_zodiac_thin
            zodiacImage.lowercase(Locale.getDefault()) == "tỵ" -> R.drawable.icon_zodiac_ty
            zodiacImage.lowercase(Locale.getDefault()) == "ngọ" -> R.drawable.icon_zodiac_ngo
            zodiacImage.lowercase(Locale.getDefault()) == "mùi" -> R.drawable.icon_zodiac_mui
            zodiacImage.lowercase(Locale.getDefault()) == "thân" -> R.drawable.icon_zodiac_than
            zodiacImage.lowercase(Locale.getDefault()) == "dậu" -> R.drawable.icon_zodiac_dau
            zodiacImage.lowercase(Locale.getDefault()) == "tuất" -> R.drawable.icon_zodiac_tuat
            zodiacImage.lowercase(Locale.getDefault()) == "hợi" -> R.drawable.icon_zodiac_hoi
            else -> R.drawable.congiap_dan
        }
        val i = requireView().findViewById<ImageView>(R.id.isZodiac)
        i.setImageResource(imageResId)
    }


    /**
     * Same recomputation as onYearChanged, run when the month changes.
     */
    private fun onMonthChanged(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        val day = requireView().findViewById<NumberPicker>(R.id.pickerDay).value
        val month = requireView().findViewById<NumberPicker>(R.id.pickerMonth).value
        val year = requireView().findViewById<NumberPicker>(R.id.pickerYear).value
        canchi = CanChiNames.getCanChiYear(CanChiNames.convertSolar2Lunar(day, month, year, 7.0)[2])
        updateZodiacImage()
    }

    /**
     * Same recomputation as onYearChanged, run when the day changes.
     */
    private fun onDayChanged(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        val day = requireView().findViewById<NumberPicker>(R.id.pickerDay).value
        val month = requireView().findViewById<NumberPicker>(R.id.pickerMonth).value
        val year = requireView().findViewById<NumberPicker>(R.id.pickerYear).value
        canchi = CanChiNames.getCanChiYear(CanChiNames.convertSolar2Lunar(day, month, year, 7.0)[2])
        updateZodiacImage()
    }

    /**
     * Everything happens inside the callback passed to showInterstitial, so the pickers and radio
     * group are read when that callback runs, not at the moment of the click.
     */
    private fun onSubmitClicked(pref: SharedPreferences, it: View) {
        val activity = requireActivity()
        showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
            // Gender comes from which radio button is checked in the group: female only if
            // radioFemale is checked, otherwise male.
            val isFemale = requireView().findViewById<RadioGroup>(R.id.gioitinh).checkedRadioButtonId == R.id.radioFemale
            val sex = if (isFemale) "nu" else "nam"
            Log.e("sex", "" + sex)
            // Builds day/month/year with no zero padding, so day 5 and month 7 produce "5/7/"
            // followed by the year.
            val namsinh =
                "" + requireView().findViewById<NumberPicker>(R.id.pickerDay).getValue() + "/" + requireView().findViewById<NumberPicker>(
                    R.id.pickerMonth
                ).getValue() + "/" + requireView().findViewById<NumberPicker>(R.id.pickerYear).getValue()

            // The next screen receives gender as "nu" or "nam", the can chi name, and the date
            // string.
            val args = Bundle()
            args.putString("gioitinh", sex)
            args.putString("canchi", canchi)
            args.putString("namsinh", namsinh)
            findNavController().navigate(R.id.action_FirstFragment_to_SecondFragment, args)

            // Remember the entered birth date and gender
            pref.putPreference(
                "tuvi_nam",
                requireView().findViewById<NumberPicker>(R.id.pickerYear).getValue()
            )
            pref.putPreference(
                "tuvi_thang",
                requireView().findViewById<NumberPicker>(R.id.pickerMonth).getValue()
            )
            pref.putPreference(
                "tuvi_ngay",
                requireView().findViewById<NumberPicker>(R.id.pickerDay).getValue()
            )
            // Stores 0 for female and 1 for male, which onViewCreated reads back to restore the
            // radio selection.
            pref.putPreference("tuvi_gioitinh", if (isFemale) 0 else 1)
        }
    }
}
