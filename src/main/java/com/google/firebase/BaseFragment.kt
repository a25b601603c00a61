/*
 * On each onStart, loads an interstitial when PremiumManager reports premium; subclasses
 * overriding onStart must call super.
 */
package com.google.firebase

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    override fun onStart() {
        super.onStart()
        if (PremiumManager.instance.isPremium()) {
            loadInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId())
        }
    }
}
