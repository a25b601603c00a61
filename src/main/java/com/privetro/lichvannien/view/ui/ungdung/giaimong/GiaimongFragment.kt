/*
 * Shows a grid of letters and opens the detail screen for the tapped one. onViewCreated binds the
 * letters array to the GridView through an ArrayAdapter. A tap shows an interstitial ad and, in
 * its callback, navigates with the chosen letter stored under "tieuchi", which
 * GiaimongDetailFragment reads to load its content.
 */
package com.privetro.lichvannien.view.ui.ungdung.giaimong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.GridView
import androidx.navigation.fragment.findNavController
import com.google.firebase.BaseFragment
import com.google.firebase.PremiumManager
import com.google.firebase.setTypefaceByIds
import com.privetro.lichvannien.R.id as R_Ids
import com.google.firebase.showInterstitial
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R

class GiaimongFragment: BaseFragment() {
    /**
     * Grid positions index straight into this array, so its order decides which letter each cell
     * sends. For example, position 5 sends "G".
     */
    val letters = arrayOf("A", "B", "C", "D", "E", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    private var titleIds = intArrayOf(
        R.id.txt_xem_tit
    )

    companion object {
        // Navigation sits inside the showInterstitial callback, so it happens only when that
        // callback is invoked, not immediately on the tap.
        private fun onLetterItemClick(view: GiaimongFragment, parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
            showInterstitial(view.requireActivity(), PremiumManager.instance.getInterstitialAdId(), {
                val args = Bundle()
                args.putString("tieuchi", view.letters[position])
                view.findNavController()
                    .navigate(R.id.action_FirstFragment_to_SecondFragment,args)
            })

        }

    }
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val root = inflater.inflate(R.layout.fragment_giaimong, container, false)
            setTypefaceByIds(titleIds, LichVanNienApp.instance.boldTypeface, root as ViewGroup)

            return root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The adapter uses the same letters array that onLetterItemClick indexes, which keeps
            // each displayed cell and its position in step.
            val adapter =
                ArrayAdapter<String>(requireContext(), R.layout.item_grid_simple, letters)
            requireView().findViewById<GridView>(R_Ids.letter_list).adapter = adapter
            requireView().findViewById<GridView>(R_Ids.letter_list).onItemClickListener =
                AdapterView.OnItemClickListener { parent, v, position, id ->
                    onLetterItemClick(
                        this@GiaimongFragment,
                        parent,
                        v,
                        position,
                        id
                    )
                }
        }
    }
