/*
 * Builds a screen of twelve clickable LinearLayouts and sends the user on to a single navigation
 * action with a number from 1 to 12 as the "id" argument. onCreateView inflates the layout and
 * applies the app's bold typeface. onViewCreated then attaches the listeners, so the view already
 * exists when requireView is called. Each listener first calls showInterstitial with an ad id.
 * Navigation runs only inside the callback handed to showInterstitial, so it happens only if and
 * when that callback is invoked.
 */
package com.privetro.lichvannien.view.ui.ungdung.cunghoangdao

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.BaseFragment
import com.google.firebase.PremiumManager
import com.google.firebase.setTypefaceRecursive
import com.google.firebase.showInterstitial
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R

class CunghoangdaoFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val myFragment = inflater.inflate(R.layout.fragment_cunghoangdao, container, false)
        // The cast needs the layout's root to be a ViewGroup; any other root type throws
        // ClassCastException before the view is returned.
        setTypefaceRecursive(myFragment as ViewGroup, LichVanNienApp.instance.boldTypeface)
        return myFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All twelve listeners follow one pattern: look up the ad id at tap time, call
        // showInterstitial, then navigate with a fresh Bundle. They differ only in the view id and
        // the number put under "id".
        requireView().findViewById<LinearLayout>(xi0.g).setOnClickListener {
            val activity = requireActivity()
            // The interstitial ad id is read on every tap, not cached, so the current value from
            // PremiumManager is used each time.
            showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
                val bundle= Bundle()
                // The destination receives this number through its arguments under the key "id".
                // This listener sends 1.
                bundle.putInt("id",1)
                // findNavController throws IllegalStateException if this fragment is not hosted by
                // a NavHostFragment. The same action id is used for all twelve rows, and only the
                // bundle tells them apart.
                NavHostFragment.findNavController(this@CunghoangdaoFragment).navigate(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        // The id k sends 2, and l, o, q, s, t, u and v send 3 through 9 in the order the listeners
        // are set up.
        requireView().findViewById<LinearLayout>(xi0.k).setOnClickListener {
            val activity = requireActivity()
            showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
                val bundle= Bundle()
                bundle.putInt("id",2)
                NavHostFragment.findNavController(this@CunghoangdaoFragment).navigate(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.l).setOnClickListener {
            val activity = requireActivity()
            showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
                val bundle= Bundle()
                bundle.putInt("id",3)
                NavHostFragment.findNavController(this@CunghoangdaoFragment).navigate(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.o).setOnClickListener {
            val activity = requireActivity()
            showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
                val bundle= Bundle()
                bundle.putInt("id",4)
                NavHostFragment.findNavController(this@CunghoangdaoFragment).navigate(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        // The number comes from this listing order, not from any property of the view. For
        // example, q is the fifth listener set up, so it sends 5.
        requireView().findViewById<LinearLayout>(xi0.q).setOnClickListener {
            val activity = requireActivity()
            showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
                val bundle= Bundle()
                bundle.putInt("id",5)
                NavHostFragment.findNavController(this@CunghoangdaoFragment).navigate(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.s).setOnClickListener {
            val activity = requireActivity()
            showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
                val bundle= Bundle()
                bundle.putInt("id",6)
                NavHostFragment.findNavController(this@CunghoangdaoFragment).navigate(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.t).setOnClickListener {
            val activity = requireActivity()
            showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
                val bundle= Bundle()
                bundle.putInt("id",7)
                NavHostFragment.findNavController(this@CunghoangdaoFragment).navigate(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.u).setOnClickListener {
            val activity = requireActivity()
            showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
                val bundle= Bundle()
                bundle.putInt("id",8)
                NavHostFragment.findNavController(this@CunghoangdaoFragment).navigate(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.v).setOnClickListener {
            val activity = requireActivity()
            showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()){
                val bundle= Bundle()
                bundle.putInt("id",9)
                NavHostFragment.findNavController(this@CunghoangdaoFragment).navigate(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        // The ids h, i and j carry 10, 11 and 12, after v's 9. The number therefore does not
        // follow the letter order of the ids.
        requireView().findViewById<LinearLayout>(xi0.h).setOnClickListener {
            val activity = requireActivity()
            showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
                val bundle= Bundle()
                bundle.putInt("id",10)
                NavHostFragment.findNavController(this@CunghoangdaoFragment).navigate(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.i).setOnClickListener {
            val activity = requireActivity()
            showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
                val bundle= Bundle()
                bundle.putInt("id",11)
                NavHostFragment.findNavController(this@CunghoangdaoFragment).navigate(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.j).setOnClickListener {
            val activity = requireActivity()
            showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
                val bundle= Bundle()
                // This is the last listener; it sends 12, the highest value any row passes.
                bundle.putInt("id",12)
                NavHostFragment.findNavController(this@CunghoangdaoFragment).navigate(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
    }
}
