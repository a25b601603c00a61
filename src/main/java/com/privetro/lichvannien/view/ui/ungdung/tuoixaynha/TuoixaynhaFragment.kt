/*
 * Lets the user pick two years on the t2 and v2 NumberPickers, shows a zodiac icon for the t2
 * year, and on a button press moves on with both years. onViewCreated restores the pickers from
 * default SharedPreferences, sets canchi and draws the icon. After that, the t2 value listener
 * keeps canchi and the icon in step. The save handler waits for the interstitial callback before
 * it navigates. It passes the years under "namsinh" and "namxem" and stores them as "tuoixaynha1"
 * and "tuoixaynha3".
 */
package com.privetro.lichvannien.view.ui.ungdung.tuoixaynha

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
import com.privetro.lichvannien.R.id as xi0
import com.google.firebase.CanChiNames
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.shawnlin.numberpicker.NumberPicker
import java.util.Date
import java.util.Locale

class TuoixaynhaFragment : BaseFragment() {


    // Can-chi name of the selected birth year
    lateinit var canchi: String

    /**
     * Only t2 changes reach here, so the icon follows the t2 year while changes on v2 leave it as
     * it is.
     */
    private fun onYearPicked(numberPicker: NumberPicker, oldVal: Int, newVal: Int) {
        canchi = CanChiNames.getCanChiYear(newVal)
        updateZodiacIcon()
    }

    private fun onSaveClicked(sp: SharedPreferences, view: View) {
        val activity = requireActivity()
        // All the work runs inside the callback handed to showInterstitial, and both pickers are
        // read again at that moment. Whatever values they hold when the callback fires are the
        // ones sent and saved.
        showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
            val bundle = Bundle()
            bundle.putInt("namsinh", requireView().findViewById<NumberPicker>(xi0.t2).value)
            bundle.putInt("namxem", requireView().findViewById<NumberPicker>(xi0.v2).value)
            NavHostFragment.findNavController(this).navigate(
                R.id.action_FirstFragment_to_SecondFragment, bundle
            )
            sp.putPreference("tuoixaynha1", requireView().findViewById<NumberPicker>(xi0.t2).value)
            sp.putPreference("tuoixaynha3", requireView().findViewById<NumberPicker>(xi0.v2).value)
        }
    }

    private fun updateZodiacIcon() {
        // Takes the second space-separated word of canchi; if canchi contains no space, this index
        // throws.
        val chi = canchi.split(" ")[1]
        val name = chi.lowercase(Locale.getDefault())
        // Compares the lowercased word against the twelve names; anything unmatched falls back to
        // congiap_dan.
        val drawId = when {
            name == "tý" -> R.drawable.icon_zodiac_ti
            name == "sửu" -> R.drawable.icon_zodiac_suu
            name == "dần" -> R.drawable.icon_zodiac_dan
            name == "mão" -> R.drawable.icon_zodiac_mao
            name == "thìn" -> R.drawable.icon_zodiac_thin
            name == "tỵ" -> R.drawable.icon_zodiac_ty
            name == "ngọ" -> R.drawable.icon_zodiac_ngo
            name == "mùi" -> R.drawable.icon_zodiac_mui
            name == "thân" -> R.drawable.icon_zodiac_than
            name == "dậu" -> R.drawable.icon_zodiac_dau
            name == "tuất" -> R.drawable.icon_zodiac_tuat
            name == "hợi" -> R.drawable.icon_zodiac_hoi
            else -> R.drawable.congiap_dan
        }
        requireView().findViewById<ImageView>(xi0.F1).setImageResource(drawId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflateView = inflater.inflate(R.layout.fragment_tuoixaynha, container, false)
        return inflateView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val txt_namxem = requireView().findViewById<TextView>(xi0.C4)
        txt_namxem.typeface = LichVanNienApp.instance.boldTypeface
        val txt_namsinh = requireView().findViewById<TextView>(xi0.v5)
        txt_namsinh.typeface = LichVanNienApp.instance.romanTypeface
        requireView().findViewById<NumberPicker>(xi0.t2).setOnValueChangedListener { picker, oldVal, newVal ->
            onYearPicked(picker, oldVal, newVal)
        }
        val date = Date()
        val day = date.date
        val month = date.month
        // Date.year counts from 1900, so adding 1900 gives the calendar year.
        val year = date.year + 1900
        val sp = PreferenceHelper.defaultPrefs(requireContext())
        // With nothing saved yet, t2 starts at the current year minus 28 and v2 at the current
        // year.
        val y = sp.getInt("tuoixaynha1", year - 28)
        val y2 = sp.getInt("tuoixaynha3", year)

        requireView().findViewById<NumberPicker>(xi0.t2).value = y
        requireView().findViewById<NumberPicker>(xi0.v2).value = y2
        // canchi is set here, before the final updateZodiacIcon call, because that method reads
        // it.
        canchi = CanChiNames.getCanChiYear(y)
        requireView().findViewById<Button>(xi0.H).setOnClickListener { onSaveClicked(sp, it) }
        updateZodiacIcon()
    }
}
