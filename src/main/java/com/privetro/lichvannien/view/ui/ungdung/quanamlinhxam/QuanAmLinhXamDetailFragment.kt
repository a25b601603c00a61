/*
 * Shows one numbered result fetched from ApiRepository. onCreateView inflates the layout and
 * applies the bold and regular typefaces by id. onViewCreated reads the "num" argument and hands
 * it to loadDetail, which writes the number, shows a spinner and requests the record. The callback
 * fills the text views through bindModel on success. On failure it hides the content block and
 * shows a network error toast. In both cases it then hides the spinner.
 */
package com.privetro.lichvannien.view.ui.ungdung.quanamlinhxam

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.PremiumManager
import com.google.firebase.loadAdMobNative
import com.google.firebase.setTypefaceByIds
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.DataResponse
import com.privetro.lichvannien.model.data.QuanAmLinhXamModel

class QuanAmLinhXamDetailFragment : Fragment() {
    /**
     * These ids get the app's bold typeface in onCreateView, while valueViewIds below get the
     * regular one.
     */
    private val titleViewIds = intArrayOf(
        R.id.tv_rs, R.id.tv_soque, R.id.tv_loaique, R.id.tv_goc_tit,
        R.id.tv_am_tit, R.id.tv_dich_tit, R.id.tv_loiban_tit,
        R.id.tv_diemqueung_tit, R.id.tv_tichco_tit, R.id.tv_giainghia_tit
    )

    private val valueViewIds = intArrayOf(
        R.id.tv_goc, R.id.tv_am, R.id.tv_dich, R.id.tv_loiban,
        R.id.tv_diemqueung, R.id.tv_tichco, R.id.tv_giainghia
    )

    /**
     * Copies each model field into its own text view, so a null model leaves all eight views with
     * null text. A native ad is then requested into the xi0.v1 container only while PremiumManager
     * reports ads enabled and the fragment still has an activity.
     */
    private fun bindModel(qalx: QuanAmLinhXamModel?) {
        view!!.findViewById<TextView>(xi0.c3).text = qalx?.nguyen_goc
        view!!.findViewById<TextView>(xi0.d3).text = qalx?.loai_xam
        view!!.findViewById<TextView>(xi0.Y2).text = qalx?.am
        view!!.findViewById<TextView>(xi0.Z2).text = qalx?.dich
        view!!.findViewById<TextView>(xi0.e3).text = qalx?.loiban
        view!!.findViewById<TextView>(xi0.a3).text = qalx?.diem_que_ung
        view!!.findViewById<TextView>(xi0.i3).text = qalx?.tich_co
        view!!.findViewById<TextView>(xi0.b3).text = qalx?.giai_nghia
        val settings = PremiumManager.instance
        if (settings.isAdsEnabled()) {
            val activity = this.activity
            if (activity != null) {
                loadAdMobNative(
                    activity,
                    settings.getNativeAdId(),
                    view!!.findViewById(xi0.v1)
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun loadDetail(num: Int) {
        view!!.findViewById<TextView>(xi0.f3).text = num.toString()
        view!!.findViewById<TextView>(xi0.h3).text = "Quẻ số $num"
        view!!.findViewById<SpinKitView>(xi0.Q2).visibility = View.VISIBLE
        ApiRepository.getInstance().getQALX(num, { isOk, response: DataResponse<QuanAmLinhXamModel>? ->
            if (isAdded) {
                if (isOk) {
                    view!!.findViewById<LinearLayout>(xi0.a2).visibility = View.VISIBLE
                    Log.e("Response", response.toString())
                    bindModel(response?.data)
                } else {
                    view!!.findViewById<LinearLayout>(xi0.a2).visibility = View.GONE
                    Toast.makeText(
                        context,
                        "Đường truyền mạng có vấn đề. Xin Kiểm tra lại",
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Runs for both outcomes, so the spinner made visible before the request is
                // cleared once a reply arrives while the fragment is added.
                view!!.findViewById<SpinKitView>(xi0.Q2).visibility = View.GONE
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_quanamlinhxam_detail, container, false)
        setTypefaceByIds(
            titleViewIds,
            LichVanNienApp.instance.boldTypeface,
            view as ViewGroup
        )
        setTypefaceByIds(
            valueViewIds,
            LichVanNienApp.instance.regularTypeface,
            view as ViewGroup
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt falls back to 0 when the bundle has no "num" key. QuanAmLinhXamFragment always
        // supplies a stored value above 0.
        val num = arguments?.getInt("num", 0)
        loadDetail(num!!)
    }
}
