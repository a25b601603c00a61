/*
 * Shows a result for three birth years passed as arguments. onViewCreated hands them to
 * loadCompatibility, which shows a spinner and requests a result from
 * ApiRepository.getTuoiSinhcon. The callback touches views only while the fragment is still added;
 * it binds the returned XemtuoiSinhConModel on success and hides the spinner either way. Binding
 * fills the year, can chi, menh and score labels, rebuilds a list of rows from three string lists
 * and sets a comment. It then loads a native ad when ads are enabled.
 */
package com.privetro.lichvannien.view.ui.ungdung.xemtuoisinhcon

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.TotXauItemView
import com.google.firebase.PremiumManager
import com.google.firebase.loadAdMobNative
import com.google.firebase.setTypefaceByIds
import com.google.firebase.setTypefaceRecursive
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.NgayTotXau
import com.privetro.lichvannien.model.data.XemtuoiSinhConModel

class XemtuoisinhconDetailFragment : Fragment() {
    /**
     * These section titles get the bold face, while everything else keeps the regular face set
     * recursively in onCreateView.
     */
    private val titleIds = intArrayOf(
        R.id.txt_thongtinchong_title,
        R.id.txt_thongtinvo_title,
        R.id.txt_thongtincon_title,
        R.id.txt_binhgiai_tit
    )

    @SuppressLint("SetTextI18n")
    private fun bindModel(xemtuoiSinhConModel: XemtuoiSinhConModel) {
        requireView().findViewById<TextView>(xi0.a5).apply {
            // Missing values render as the literal text null, because string templates format null
            // that way. For example, namSinh1 = 1990 and canchi1 = X gives "1990 - X".
            text = "${xemtuoiSinhConModel.namSinh1} - ${xemtuoiSinhConModel.canchi1}"
        }
        requireView().findViewById<TextView>(xi0.c5).apply {
            text = "${xemtuoiSinhConModel.namSinh2} - ${xemtuoiSinhConModel.canchi2}"
        }
        requireView().findViewById<TextView>(xi0.b5).apply {
            text = "${xemtuoiSinhConModel.namSinh3} - ${xemtuoiSinhConModel.canchi3}"
        }
        requireView().findViewById<TextView>(xi0.H4).apply {
            text = xemtuoiSinhConModel.menh1
        }
        requireView().findViewById<TextView>(xi0.K4).apply {
            text = xemtuoiSinhConModel.menh2
        }
        requireView().findViewById<TextView>(xi0.I4).apply {
            text = xemtuoiSinhConModel.menh3
        }
        requireView().findViewById<TextView>(xi0.M3).apply {
            text = "${xemtuoiSinhConModel.diem}"
        }
        requireView().findViewById<LinearLayout>(xi0.d2).apply {
            // Clearing first keeps rows from an earlier bind from stacking up.
            removeAllViews()
        }
        if (xemtuoiSinhConModel.hops != null && xemtuoiSinhConModel.hops!!.isNotEmpty()) {
            xemtuoiSinhConModel.hops!!.forEach { xau ->
                TotXauItemView(context!!).let {
                    // Rows are added in the order hops, kys, binhhoas. Rows for hops and binhhoas
                    // pass 1 to NgayTotXau, rows for kys pass -1, and all of them use
                    // R.color.black as the colour argument.
                    it.bindItem(NgayTotXau(xau, null, null, null, 1, null), R.color.black)
                    requireView().findViewById<LinearLayout>(xi0.d2).addView(
                        it
                    )
                }
            }
        }
        if (xemtuoiSinhConModel.kys != null && xemtuoiSinhConModel.kys!!.isNotEmpty()) {
            xemtuoiSinhConModel.kys!!.forEach { xau ->
                TotXauItemView(context!!).let {
                    it.bindItem(NgayTotXau(xau, null, null, null, -1, null), R.color.black)
                    requireView().findViewById<LinearLayout>(xi0.d2).addView(
                        it
                    )
                }
            }
        }
        if (xemtuoiSinhConModel.binhhoas != null && xemtuoiSinhConModel.binhhoas!!.isNotEmpty()) {
            xemtuoiSinhConModel.binhhoas!!.forEach { xau ->
                TotXauItemView(context!!).let {
                    it.bindItem(NgayTotXau(xau, null, null, null, 1, null), R.color.black)
                    requireView().findViewById<LinearLayout>(xi0.d2).addView(
                        it
                    )
                }
            }
        }
        requireView().findViewById<TextView>(xi0.s4).apply {
            text = xemtuoiSinhConModel.nhanxet
        }

        // Fill the ad placeholder when enabled
        if (PremiumManager.instance.isAdsEnabled())
            activity?.let {
                loadAdMobNative(
                    it,
                    PremiumManager.instance.getNativeAdId(),
                    requireView().findViewById<ViewGroup>(xi0.v1)
                )
            }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_xemtuoisinhcon_detail, container, false)
        // The regular face is applied to the whole tree first and the bold face to the titles
        // second; in the reverse order, the recursive pass would overwrite the bold.
        setTypefaceRecursive(view as ViewGroup, LichVanNienApp.instance.regularTypeface)
        setTypefaceByIds(titleIds, LichVanNienApp.instance.boldTypeface, view)
        return view
    }

    fun loadCompatibility(namsinh1: Int, namsinh2: Int, namsinh3: Int) {
        requireView().findViewById<SpinKitView>(xi0.Q2).apply {
            visibility = View.VISIBLE
        }
        ApiRepository.getInstance().getTuoiSinhcon(namsinh1, namsinh2, namsinh3, { result, response ->
            if (isAdded) {
                if (result) {
                    Log.e("Response", response.toString())
                    // On success the payload must be present, because !! throws if data is null.
                    bindModel(response?.data!!)
                }
                // The spinner is hidden after both success and failure.
                requireView().findViewById<SpinKitView>(xi0.Q2).apply {
                    visibility = View.GONE
                }
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws when no bundle was set, and getInt returns 0 for a missing key.
        val namSinh1 = arguments!!.getInt("namsinh1")
        val namSinh2 = arguments!!.getInt("namsinh2")
        val namSinh3 = arguments!!.getInt("namsinh3")
        loadCompatibility(namSinh1, namSinh2, namSinh3)
    }
}
