/*
 * Presents twelve tappable rows, each tied to a fixed number from 1 to 12. The whole inflated
 * layout gets the bold typeface. A tap calls showInterstitial with the interstitial ad id. Only
 * inside the block passed to it does the code build a Bundle with "id" set to that row's number
 * and navigate to R.id.a_b. When that block runs therefore decides when, or whether, the next
 * screen opens.
 */
package com.privetro.lichvannien.view.ui.ungdung.bimat12cunghoangdao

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
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_cunghoangdao, container, false)
        // Applies one face to the entire tree, unlike the detail screen, which picks views by id.
        setTypefaceRecursive(view as ViewGroup, LichVanNienApp.instance.boldTypeface)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The numbers do not follow id order: xi0.g sends 1 and xi0.k sends 2, while xi0.h, xi0.i
        // and xi0.j send 10, 11 and 12. Rewiring a row means changing both the listener here and
        // the number in its handler.
        view.findViewById<LinearLayout>(xi0.g).setOnClickListener { openSign1(it) }
        view.findViewById<LinearLayout>(xi0.k).setOnClickListener { openSign2(it) }
        view.findViewById<LinearLayout>(xi0.l).setOnClickListener { openSign3(it) }
        view.findViewById<LinearLayout>(xi0.o).setOnClickListener { openSign4(it) }
        view.findViewById<LinearLayout>(xi0.q).setOnClickListener { openSign5(it) }
        view.findViewById<LinearLayout>(xi0.s).setOnClickListener { openSign6(it) }
        view.findViewById<LinearLayout>(xi0.t).setOnClickListener { openSign7(it) }
        view.findViewById<LinearLayout>(xi0.u).setOnClickListener { openSign8(it) }
        view.findViewById<LinearLayout>(xi0.v).setOnClickListener { openSign9(it) }
        view.findViewById<LinearLayout>(xi0.h).setOnClickListener { openSign10(it) }
        view.findViewById<LinearLayout>(xi0.i).setOnClickListener { openSign11(it) }
        view.findViewById<LinearLayout>(xi0.j).setOnClickListener { openSign12(it) }
    }

    /**
     * The number put under "id" is the only thing that differs between the twelve handlers.
     */
    private fun openSign1(view: View) {
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
            val args = Bundle()
            args.putInt("id", 1)
            // The destination must read the key "id" as an Int, or it will see getInt's default of
            // 0.
            NavHostFragment.findNavController(this).navigate(R.id.a_b, args)
        }
    }

    /**
     * Same flow as openSign1, but sends 2.
     */
    private fun openSign2(view: View) {
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
            val args = Bundle()
            args.putInt("id", 2)
            NavHostFragment.findNavController(this).navigate(R.id.a_b, args)
        }
    }

    /**
     * Same flow, sends 3.
     */
    private fun openSign3(view: View) {
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
            val args = Bundle()
            args.putInt("id", 3)
            NavHostFragment.findNavController(this).navigate(R.id.a_b, args)
        }
    }

    /**
     * Same flow, sends 4.
     */
    private fun openSign4(view: View) {
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
            val args = Bundle()
            args.putInt("id", 4)
            NavHostFragment.findNavController(this).navigate(R.id.a_b, args)
        }
    }

    /**
     * Same flow, sends 5.
     */
    private fun openSign5(view: View) {
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
            val args = Bundle()
            args.putInt("id", 5)
            NavHostFragment.findNavController(this).navigate(R.id.a_b, args)
        }
    }

    /**
     * Same flow, sends 6.
     */
    private fun openSign6(view: View) {
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
            val args = Bundle()
            args.putInt("id", 6)
            NavHostFragment.findNavController(this).navigate(R.id.a_b, args)
        }
    }

    /**
     * Same flow, sends 7.
     */
    private fun openSign7(view: View) {
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
            val args = Bundle()
            args.putInt("id", 7)
            NavHostFragment.findNavController(this).navigate(R.id.a_b, args)
        }
    }

    /**
     * Same flow, sends 8.
     */
    private fun openSign8(view: View) {
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
            val args = Bundle()
            args.putInt("id", 8)
            NavHostFragment.findNavController(this).navigate(R.id.a_b, args)
        }
    }

    /**
     * Same flow, sends 9.
     */
    private fun openSign9(view: View) {
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
            val args = Bundle()
            args.putInt("id", 9)
            NavHostFragment.findNavController(this).navigate(R.id.a_b, args)
        }
    }

    /**
     * Same flow, sends 10; it is wired to xi0.h, not to the tenth id in order.
     */
    private fun openSign10(view: View) {
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
            val args = Bundle()
            args.putInt("id", 10)
            NavHostFragment.findNavController(this).navigate(R.id.a_b, args)
        }
    }

    /**
     * Same flow, sends 11, wired to xi0.i.
     */
    private fun openSign11(view: View) {
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
            val args = Bundle()
            args.putInt("id", 11)
            NavHostFragment.findNavController(this).navigate(R.id.a_b, args)
        }
    }
    /**
     * Same flow, sends 12, wired to xi0.j.
     */
    private fun openSign12(view: View) {
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
            val args = Bundle()
            args.putInt("id", 12)
            // findNavController(this) is resolved only when the callback runs, so the fragment
            // must still be attached at that moment.
            NavHostFragment.findNavController(this).navigate(R.id.a_b, args)
        }
    }
}
