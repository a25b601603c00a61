/*
 * Lets the user choose a birth year and two more values on three number pickers, shows the zodiac
 * icon for the birth year's can-chi name, and on confirm navigates on with the picked values and
 * saves them. onViewCreated restores the last saved picks (or defaults), sets canchi before
 * updateZodiacIcon reads it, then wires the year listener and the confirm button. Each year change
 * recomputes canchi and refreshes the icon, keeping both in step with np_year. Values are stored
 * under cuoihoi1 to cuoihoi3 and read back when the screen is next opened.
 */
package com.privetro.lichvannien.view.ui.ungdung.chonngaycuoihoi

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

class ChonngaycuoihoiFragment : BaseFragment() {
    /**
     * Holds the can-chi name of the picked year; it is lateinit, so reading it before
     * onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var canchi:String

    /**
     * Only newVal is used: it is turned into a can-chi name and the icon is redrawn from it.
     */
    private fun onYearChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        canchi = CanChiNames.getCanChiYear(newVal)

        updateZodiacIcon()
    }

    private fun onConfirmClicked(pref:SharedPreferences,view: View) {
        val activity = requireActivity()
        // Reads the pickers when the lambda runs, not at click time, then navigates with bundle
        // keys namsinh (np_year), thangxem (np_month) and namxem (np_day), and saves the same
        // three values for the next visit.
        val nextAction: () -> Unit = {
            val bundle = Bundle().apply {
                putInt("namsinh", requireView().findViewById<NumberPicker>(R.id.np_year).value)
                putInt("thangxem", requireView().findViewById<NumberPicker>(R.id.np_month).value)
                putInt("namxem", requireView().findViewById<NumberPicker>(R.id.np_day).value)
            }
            NavHostFragment.findNavController(this).navigate(R.id.action_FirstFragment_to_SecondFragment,bundle)

            // Lưu các giá trị đã chọn
            pref.putPreference("cuoihoi3", requireView().findViewById<NumberPicker>(R.id.np_day).value)
            pref.putPreference("cuoihoi2", requireView().findViewById<NumberPicker>(R.id.np_month).value)
            pref.putPreference("cuoihoi1", requireView().findViewById<NumberPicker>(R.id.np_year).value)
        }

        // The navigation and saving are handed to showInterstitial as its follow-up action
        // together with the interstitial ad id.
        showInterstitial(activity, PremiumManager.instance.getInterstitialAdId(), nextAction)
    }
    private fun updateZodiacIcon() {
        // Takes the second space-separated word, so a name of the form "X Tý" yields "tý"; a name
        // with no space would throw IndexOutOfBoundsException.
        val ngu = canchi.split(" ")[1].lowercase(Locale.getDefault())

        // Any word not listed falls back to the dần icon.
        val icon = when (ngu) {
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

        requireView().findViewById<ImageView>(R.id.imv_zodiac).setImageResource(icon)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chonngaycuoihoi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup typefaces
        requireView().findViewById<TextView>(R.id.tv_truc).apply {
            typeface = LichVanNienApp.instance.boldTypeface
        }
        requireView().findViewById<TextView>(R.id.tv_ngay).apply {
            typeface = LichVanNienApp.instance.romanTypeface
        }


        // Handle picker interactions
        requireView().findViewById<NumberPicker>(R.id.np_year).apply {
            setOnValueChangedListener { picker, oldVal, newVal ->
                onYearChanged(picker, oldVal, newVal)
            }
        }
        val date = Date()
        // java.util.Date getters are used here: getMonth is zero-based and getYear counts from
        // 1900, hence the +1900.
        val day = date.date
        val month = date.month
        val year = date.year + 1900

        // Load last settings
        val sharedPref = PreferenceHelper.defaultPrefs(requireContext())

        // With current year Y, the birth year defaults to Y - 22.
        val defaultBegin = year - 22
        val cuoihoi1 = sharedPref.getInt("cuoihoi1", defaultBegin)
        // The np_month picker defaults to 12 and the np_day picker to the current year.
        val cuoihoi2 = sharedPref.getInt("cuoihoi2", 12)
        val cuoihoi3 = sharedPref.getInt("cuoihoi3", year)

        requireView().findViewById<NumberPicker>(R.id.np_year).value = cuoihoi1
        requireView().findViewById<NumberPicker>(R.id.np_month).value = cuoihoi2
        requireView().findViewById<NumberPicker>(R.id.np_day).value = cuoihoi3

        // canchi is computed directly from the restored year, so updateZodiacIcon below has a
        // value matching np_year without relying on the change listener.
        canchi = CanChiNames.getCanChiYear(cuoihoi1)

        // Handle button confirm
        requireView().findViewById<Button>(R.id.bt_decide).apply {
            // The same preferences instance is passed on, so the confirm step writes back to the
            // store read above.
            setOnClickListener { view -> onConfirmClicked(sharedPref,view) }
        }

        // Icon zodiac
        updateZodiacIcon()
    }
}
