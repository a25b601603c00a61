/*
 * Shows HTML text fetched for a chosen pair of spinner values. onViewCreated fills two
 * MaterialSpinners from string arrays, selects index 0 in each and wires the search button. A
 * click runs onSearchClick, which turns each selected index into a fixed text key through
 * getGioName and getDauhieuName and hands both keys to loadDiembao. loadDiembao shows a progress
 * view, asks ApiRepository for the data and renders the diembao field of the response into
 * txt_phan, hiding the progress view on success and on failure. A native ad is placed in
 * fl_adplaceholder when PremiumManager reports ads as enabled.
 */
package com.privetro.lichvannien.view.ui.ungdung.diembao

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.R.id as R_Ids
import com.google.firebase.loadAdMobNative
import com.jaredrummler.materialspinner.MaterialSpinner
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.DiembaoModel

class DiembaoDetailFragment : Fragment() {
    /**
     * A null model or a null diembao field renders as an empty string, so the text view is cleared
     * rather than left with an earlier result.
     */
    private fun showDiembao(diembaoModel: DiembaoModel?) {
        requireView().findViewById<TextView>(R_Ids.txt_phan).text =
            Html.fromHtml(diembaoModel?.diembao ?: "")
    }

    private var textIds = intArrayOf(
        R.id.txt_vt_tit,
        R.id.txt_vt,
        R.id.txt_phan_tit,
    )
    private var phanTextId = intArrayOf(
        R.id.txt_phan
    )

    /**
     * The callback may arrive after the fragment has left its activity. The isAdded check then
     * returns before requireView, which would throw once there is no view.
     */
    fun loadDiembao(gio: String, dauhieu: String) {
        requireView().findViewById<SpinKitView>(R_Ids.main_progressBar).visibility = View.VISIBLE
        ApiRepository.getInstance().getDieambao(gio, dauhieu,
            { success, response ->
                if (!isAdded) return@getDieambao
                if (success) {
                    Log.e("Response", response.toString())
                    showDiembao(response?.data)
                } else {
                    Log.e("Failed", "sdsadsa")
                }
                // Runs on both the success and the failure branch, so the spinner never stays
                // visible after a reply.
                requireView().findViewById<SpinKitView>(R_Ids.main_progressBar).visibility = View.GONE
            })
    }

    /**
     * These handlers are static and receive the fragment as a parameter, so every call has to pass
     * the fragment instance explicitly.
     */
    companion object {
        /**
         * Choosing a spinner item does nothing on its own. The selection is read only when search
         * is pressed.
         */
        private fun onGioItemSelected(view: MaterialSpinner, position: Int, id: Long, item: String) {
        }

        private fun onDauhieuItemSelected(
            view: MaterialSpinner,
            position: Int,
            id: Long,
            item: String
        ) {
        }

        /**
         * Reads the current index of each spinner rather than a stored selection. For example,
         * hour index 2 and sign index 0 request the keys "dan" and "hoi hop".
         */
        private fun onSearchClick(view: DiembaoDetailFragment, v: View) {
            Log.e(
                "diembao",
                "" + view.requireView().findViewById<MaterialSpinner>(R_Ids.sp_gio).selectedIndex
            )
            val selectGio = view.getGioName(
                view.requireView().findViewById<MaterialSpinner>(R_Ids.sp_gio).selectedIndex
            )
            val selectDauhieu = view.getDauhieuName(
                view.requireView().findViewById<MaterialSpinner>(R_Ids.sp_dauhieu).selectedIndex
            )
            view.loadDiembao(selectGio, selectDauhieu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_diembao_detail, container, false)
    }


    /**
     * Both spinners are set to index 0 before their listeners are attached, so a search made
     * without touching them uses the first entry of each array.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gio = requireView().findViewById<MaterialSpinner>(R_Ids.sp_gio)
        gio.setItems(resources.getStringArray(R.array.gio_arrays).toList())
        requireView().findViewById<MaterialSpinner>(R_Ids.sp_gio).selectedIndex = 0
        requireView().findViewById<MaterialSpinner>(R_Ids.sp_gio)
            .setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { view, position, id, item ->
                onGioItemSelected(
                    view,
                    position,
                    id,
                    item
                )
            })
        val dauhieu = requireView().findViewById<MaterialSpinner>(R_Ids.sp_dauhieu)
        dauhieu.setItems(resources.getStringArray(R.array.diembao_arrays).toList())
        requireView().findViewById<MaterialSpinner>(R_Ids.sp_dauhieu).selectedIndex = 0
        requireView().findViewById<MaterialSpinner>(R_Ids.sp_dauhieu)
            .setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { view, position, id, item ->
                onDauhieuItemSelected(
                    view,
                    position,
                    id,
                    item
                )
            })
        requireView().findViewById<Button>(R_Ids.btn_search)
            .setOnClickListener { v -> onSearchClick(this, v) }

        // The ad loads once when the view is created, independently of any search. The
        // activity?.let guard skips the load if the fragment is no longer attached.
        val appSettings = PremiumManager.instance
        if (appSettings.isAdsEnabled()) {
            activity?.let {
                loadAdMobNative(it,
                    appSettings.getNativeAdId(),
                    requireView().findViewById<ViewGroup>(R_Ids.fl_adplaceholder) as ViewGroup
                )
            }
        }
    }

    // Maps the hour spinner position to the key the API expects.
    private fun getGioName(i: Int): String {
        // The index must follow the order of R.array.gio_arrays. Index 5 yields "ty2", which keeps
        // it distinct from index 0's "ty", and any index outside 0..11 falls back to "ty".
        if (i == 0) {
            return "ty"
        } else if (i == 1) {
            return "suu"
        } else if (i == 2) {
            return "dan"
        } else if (i == 3) {
            return "mao"
        } else if (i == 4) {
            return "thin"
        } else if (i == 5) {
            return "ty2"
        } else if (i == 6) {
            return "ngo"
        } else if (i == 7) {
            return "mui"
        } else if (i == 8) {
            return "than"
        } else if (i == 9) {
            return "dau"
        } else if (i == 10) {
            return "tuat"
        } else if (i == 11) {
            return "hoi"
        }
        return "ty"
    }

    // Maps the sign spinner position to the key the API expects.
    private fun getDauhieuName(i: Int): String {
        // The index must follow the order of R.array.diembao_arrays, which covers 0..10. For
        // example, index 7 gives "lua boc manh", and any other index returns "ty".
        if (i == 0) {
            return "hoi hop"
        } else if (i == 1) {
            return "nhay mui"
        } else if (i == 2) {
            return "mat nong"
        } else if (i == 3) {
            return "u tai trai"
        } else if (i == 4) {
            return "u tai phai"
        } else if (i == 5) {
            return "bap thit giut"
        } else if (i == 6) {
            return "noi keu"
        } else if (i == 7) {
            return "lua boc manh"
        } else if (i == 8) {
            return "cho sua"
        } else if (i == 9) {
            return "qua keu"
        } else if (i == 10) {
            return "chim heo keu"
        }
        return "ty"
    }

}
