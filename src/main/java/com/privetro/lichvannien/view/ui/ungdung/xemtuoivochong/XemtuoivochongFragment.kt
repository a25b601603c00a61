/*
 * Shows two groups of three NumberPickers, fills them from the default preferences under the tuvi_
 * keys, and on a button click sends all six values to the next screen. The bundle, the navigation
 * and the preference writes all run inside the callback handed to showInterstitial. Reading and
 * writing use the same six keys, so the next time this view is created the pickers show whatever
 * was last submitted.
 */
package com.privetro.lichvannien.view.ui.ungdung.xemtuoivochong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.firebase.BaseFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.showInterstitial
import com.google.firebase.PremiumManager
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R
import com.shawnlin.numberpicker.NumberPicker
import java.util.Date

class XemtuoivochongFragment : BaseFragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_xemtuoivochong, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Date.getYear counts years from 1900, so 1900 is added back; for example, in 2024 it
        // returns 124, giving 2024 and then 1999 after the 25 is subtracted below.
        var year = Date().getYear() + 1900

        val pref = PreferenceHelper.defaultPrefs(requireContext())
        // When the key has never been written, as on first launch, the fallback 3 is used for both
        // of these values.
        val ngay = pref.getInt("tuvi_ngay", 3)
        val thang = pref.getInt("tuvi_thang", 3)

        // Default birth year is 25 years before the current year
        year = year - 25
        val nam = pref.getInt("tuvi_nam", year)
        // The pickers are filled before the click listener exists, so a click always reads either
        // the restored values or the user's edits.
        requireView().findViewById<NumberPicker>(xi0.v2).value = nam
        requireView().findViewById<NumberPicker>(xi0.u2).value = thang
        requireView().findViewById<NumberPicker>(xi0.t2).value = ngay

        val ngay1 = pref.getInt("tuvi_ngay1", 3)
        val thang1 = pref.getInt("tuvi_thang1", 3)
        // The second group falls back to the same adjusted year as the first, so both groups start
        // on the same year until the user saves different ones.
        val nam1 = pref.getInt("tuvi_nam1", year)

        requireView().findViewById<NumberPicker>(xi0.y2).value = nam1
        requireView().findViewById<NumberPicker>(xi0.x2).value = thang1
        requireView().findViewById<NumberPicker>(xi0.w2).value = ngay1

        requireView().findViewById<Button>(xi0.H).setOnClickListener { v: View ->
            showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
                // Each bundle key takes the picker with the same suffix that its tuvi_ preference
                // was loaded into, so the saved keys and the passed keys stay paired.
                val bundle = Bundle()
                bundle.putInt(
                        "ngay",
                        requireView().findViewById<NumberPicker>(xi0.t2).value
                )
                bundle.putInt(
                        "thang",
                        requireView().findViewById<NumberPicker>(xi0.u2).value
                )
                bundle.putInt("nam", requireView().findViewById<NumberPicker>(xi0.v2).value)
                bundle.putInt(
                        "ngay1",
                        requireView().findViewById<NumberPicker>(xi0.w2).value
                )
                bundle.putInt(
                        "thang1",
                        requireView().findViewById<NumberPicker>(xi0.x2).value
                )
                bundle.putInt(
                        "nam1",
                        requireView().findViewById<NumberPicker>(xi0.y2).value
                )
                NavHostFragment.findNavController(this@XemtuoivochongFragment)
                        .navigate(R.id.action_FirstFragment_to_SecondFragment, bundle)

                // The values are saved only after navigate is called, and they are read again from
                // the same pickers, so what is stored matches what was passed in the bundle.
                pref.putPreference(
                        "tuvi_nam",
                        requireView().findViewById<NumberPicker>(xi0.v2).value
                )
                pref.putPreference(
                        "tuvi_thang",
                        requireView().findViewById<NumberPicker>(xi0.u2).value
                )
                pref.putPreference(
                        "tuvi_ngay",
                        requireView().findViewById<NumberPicker>(xi0.t2).value
                )
                pref.putPreference(
                        "tuvi_nam1",
                        requireView().findViewById<NumberPicker>(xi0.y2).value
                )
                pref.putPreference(
                        "tuvi_thang1",
                        requireView().findViewById<NumberPicker>(xi0.x2).value
                )
                pref.putPreference(
                        "tuvi_ngay1",
                        requireView().findViewById<NumberPicker>(xi0.w2).value
                )
            }
        }
    }
}
