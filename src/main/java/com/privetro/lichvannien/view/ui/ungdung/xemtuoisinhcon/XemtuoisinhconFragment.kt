/*
 * Lets the user pick three values on number pickers, restoring the last choice from default
 * preferences. On a button press it shows an interstitial ad, and in that callback it navigates to
 * the next screen with the three values and then saves them. Each picker pairs a preference key
 * with a bundle key: t2 holds tuoisinhcon_ngay and goes out as namsinh1, u2 holds
 * tuoisinhcon_thang as namsinh2, and v2 holds tuoisinhcon_nam as namsinh3.
 */
package com.privetro.lichvannien.view.ui.ungdung.xemtuoisinhcon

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
import java.util.Date

class XemtuoisinhconFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_xemtuoisinhcon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Date.year counts years from 1900, so adding 1900 gives the current calendar year.
        val nam = 1900 + Date().year

        val preferences = PreferenceHelper.defaultPrefs(requireContext())

        // When nothing is stored yet, the first two pickers start 25 years before the current year
        // and the third starts at the current year.
        val ngay = preferences.getInt("tuoisinhcon_ngay", nam - 25)
        val thang = preferences.getInt("tuoisinhcon_thang",nam - 25)
        val nam_ = preferences.getInt("tuoisinhcon_nam", nam)

        // this.view is the layout just returned by onCreateView, so the pickers exist by the time
        // onViewCreated runs.
        this.view!!.findViewById<NumberPicker>(xi0.v2).value = nam_
        this.view!!.findViewById<NumberPicker>(xi0.u2).value = thang
        this.view!!.findViewById<NumberPicker>(xi0.t2).value = ngay

        this.view!!.findViewById<Button>(xi0.H).setOnClickListener {
            // Show the interstitial first, then open the result screen and remember the chosen values
            showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
                // The pickers are read again at click time, so the bundle carries what the user
                // scrolled to rather than the restored values.
                val bundle = Bundle().apply {
                    putInt("namsinh1", this@XemtuoisinhconFragment.view!!.findViewById<NumberPicker>(xi0.t2).value)
                    putInt("namsinh2", this@XemtuoisinhconFragment.view!!.findViewById<NumberPicker>(xi0.u2).value)
                    putInt("namsinh3", this@XemtuoisinhconFragment.view!!.findViewById<NumberPicker>(xi0.v2).value)
                }
                NavHostFragment.findNavController(this).navigate(R.id.action_FirstFragment_to_SecondFragment, bundle)
                // Storing the sent values makes them the starting values the next time this screen
                // opens.
                preferences.putPreference("tuoisinhcon_nam", this.view!!.findViewById<NumberPicker>(xi0.v2).value)
                preferences.putPreference("tuoisinhcon_thang", this.view!!.findViewById<NumberPicker>(xi0.u2).value)
                preferences.putPreference("tuoisinhcon_ngay", this.view!!.findViewById<NumberPicker>(xi0.t2).value)
            }
        }
    }
}
