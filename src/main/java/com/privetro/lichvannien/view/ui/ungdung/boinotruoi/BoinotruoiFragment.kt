/*
 * Lets the user pick a number on a NumberPicker, which starts at the value saved under
 * "boinotruoi" or at 0 when nothing is saved. Pressing the button shows an interstitial. The block
 * passed to it navigates to the detail destination with the picked value under "vitri", then saves
 * that value so it is preselected next time.
 */
package com.privetro.lichvannien.view.ui.ungdung.boinotruoi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.BaseFragment
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.google.firebase.PremiumManager
import com.google.firebase.showInterstitial
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R
import com.shawnlin.numberpicker.NumberPicker

class BoinotruoiFragment : BaseFragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val v = inflater.inflate(R.layout.fragment_boinotruoi, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pref = PreferenceHelper.defaultPrefs(requireContext())
        val vitri = pref.getInt("boinotruoi", 0)
        view.findViewById<NumberPicker>(xi0.t2).setValue(vitri)

        view.findViewById<Button>(xi0.H).setOnClickListener {
            // Both navigation and saving live inside the block passed to showInterstitial, so they
            // happen only when that block is invoked.
            showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
                val bundle = Bundle()
                bundle.putInt("vitri", view.findViewById<NumberPicker>(xi0.t2).value)

                NavHostFragment.findNavController(this)
                        .navigate(R.id.action_FirstFragment_to_SecondFragment, bundle)
                // The value is read again from the picker here, after navigating, so it is stored
                // under the same key that is read on entry.
                pref.putPreference("boinotruoi", view.findViewById<NumberPicker>(xi0.t2).value)
            }
        }

    }
}
