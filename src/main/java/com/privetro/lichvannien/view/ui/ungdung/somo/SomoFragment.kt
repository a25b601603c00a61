/*
 * Lists letters in a grid and opens the detail screen for the tapped one. onViewCreated binds the
 * letters array to the grid through an ArrayAdapter and attaches the click listener. A click calls
 * showInterstitial, and the block passed to it navigates with the chosen letter stored under
 * "tieuchi", the key SomoDetailFragment reads. The grid position is the only link between a tap
 * and the letter sent, so the array order drives both display and navigation.
 */
package com.privetro.lichvannien.view.ui.ungdung.somo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.ListAdapter
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.BaseFragment
import com.google.firebase.PremiumManager
import com.google.firebase.setTypefaceByIds
import com.google.firebase.showInterstitial
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R

class SomoFragment : BaseFragment() {

    private val xemTitleIds = intArrayOf(
        R.id.txt_xem_tit
    )

    /**
     * This holds 25 entries with no "F", so grid position and alphabet position diverge after "E".
     */
    val letters: Array<String> = arrayOf(
        "A",
        "B",
        "C",
        "D",
        "E",
        "G",
        "H",
        "I",
        "J",
        "K",
        "L",
        "M",
        "N",
        "O",
        "P",
        "Q",
        "R",
        "S",
        "T",
        "U",
        "V",
        "W",
        "X",
        "Y",
        "Z"
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_somo, container, false)

        setTypefaceByIds(
            xemTitleIds,
            LichVanNienApp.instance.boldTypeface, view as ViewGroup
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapterTongquan: ListAdapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.item_grid_simple,
            letters
        )

        (this.view?.findViewById<View>(xi0.y1) as GridView).adapter = adapterTongquan

        (this.view?.findViewById<View>(xi0.y1) as GridView).onItemClickListener =
            OnItemClickListener(this)
    }

    private class OnItemClickListener(private val self: SomoFragment) :
        AdapterView.OnItemClickListener {
        override fun onItemClick(
            parent: AdapterView<*>,
            view: View,
            position: Int,
            id: Long
        ) {
            // requireActivity throws if the fragment is no longer attached when the tap arrives.
            val activity = self.requireActivity()
            // Navigate to the detail screen once the interstitial step is done
            showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
                val bundle = Bundle()
                // Position 5 sends "G", not "F", because the array skips F.
                bundle.putString("tieuchi", self.letters[position])

                NavHostFragment.findNavController(self)
                    .navigate(R.id.action_FirstFragment_to_SecondFragment, bundle)
            }
        }
    }
}
