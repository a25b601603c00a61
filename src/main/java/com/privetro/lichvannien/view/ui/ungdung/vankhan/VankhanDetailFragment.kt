/*
 * Shows one entry that arrives as JSON under the "data" argument. onCreateView inflates the layout
 * and applies bold, sand-bold and regular typefaces to three groups of ids. onViewCreated then
 * parses the JSON with Gson into a VankhanModel and binds it. Binding sets the title and renders
 * three optional HTML sections, hiding the heading of any section whose field is null; when ads
 * are enabled, it then fills two native ad containers. bindModel relies on requireView, so it only
 * works once the view exists, which is why it runs from onViewCreated.
 */
package com.privetro.lichvannien.view.ui.ungdung.vankhan

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.loadAdMobNative
import com.google.firebase.setTypefaceByIds
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.R.id as xi0
import com.google.gson.Gson
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.VankhanModel

class VankhanDetailFragment : Fragment() {
    private val titleIds = intArrayOf(xi0.r6)
    /**
     * Headings are listed in the same order as the sections they label: in bindModel, o6 goes with
     * S6, p6 with B4 and q6 with p3.
     */
    private val subtitleIds = intArrayOf(xi0.o6, xi0.p6, xi0.q6)
    private val contentIds = intArrayOf(xi0.S6, xi0.B4, xi0.p3)
    private fun bindModel(vankhanModel: VankhanModel) {
        requireView().findViewById<TextView>(xi0.r6).apply {
            text = vankhanModel?.tieude
        }
        // A null field clears its text and hides only its heading. Nothing here makes a heading
        // visible again, so the layout's own visibility is the starting state.
        if (vankhanModel?.ynghia == null) {
            requireView().findViewById<TextView>(xi0.S6).apply {
                text = ""
            }
            requireView().findViewById<TextView>(xi0.o6).apply {
                visibility = View.GONE
            }

        } else {
            @Suppress("DEPRECATION")
            requireView().findViewById<TextView>(xi0.S6).apply {
                // Html.fromHtml turns the stored markup into styled text; the single-argument form
                // is deprecated, hence the suppression.
                text = Html.fromHtml(vankhanModel.ynghia)
            }

        }


        if (vankhanModel?.levat == null) {
            requireView().findViewById<TextView>(xi0.B4).apply {
                text = ""
            }
            requireView().findViewById<TextView>(xi0.p6).apply {
                visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(xi0.B4).apply {
                @Suppress("DEPRECATION")
                text = Html.fromHtml(vankhanModel.levat)
            }
        }

        if (vankhanModel?.baikhan == null) {
            requireView().findViewById<TextView>(xi0.p3).apply {
                text = ""
            }
            requireView().findViewById<TextView>(xi0.q6).apply {
                visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(xi0.p3).apply {
                @Suppress("DEPRECATION")
                text = Html.fromHtml(vankhanModel.baikhan)
            }

        }
        // Fill both ad placeholders when enabled
        if (PremiumManager.instance.isAdsEnabled())
            // If activity is null, this placeholder is left unfilled.
            activity?.let {
                loadAdMobNative(
                    it,
                    PremiumManager.instance.getNativeAdId(),
                    requireView().findViewById<ViewGroup>(xi0.v1)
                )
            }
        // The second container, w1, gets its own ad request with the same native ad id.
        if (PremiumManager.instance.isAdsEnabled())
            activity?.let {
                loadAdMobNative(
                    it,
                    PremiumManager.instance.getNativeAdId(),
                    requireView().findViewById<ViewGroup>(xi0.w1)
                )
            }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_vankhan_detail, container, false)
        // The root is cast to ViewGroup so the typeface helper can search it by id; the smart cast
        // carries over to the next two calls.
        setTypefaceByIds(titleIds, LichVanNienApp.instance.boldTypeface, view as ViewGroup)
        setTypefaceByIds(subtitleIds, LichVanNienApp.instance.sandBoldTypeface, view)
        setTypefaceByIds(contentIds, LichVanNienApp.instance.regularTypeface, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gson = Gson()
        bindModel(
            gson.fromJson(
                arguments?.getString("data"),
                VankhanModel::class.java
            )
        )
    }
}
