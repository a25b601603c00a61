/*
 * Reads the "id" extra from its host activity's intent, fetches the matching record through
 * ApiRepository and shows its date heading and detail text. onCreateView inflates the layout, and
 * onViewCreated sets the fonts and starts loadKyniem. The repository callback switches between the
 * sading view and the l_nodata view before renderModel fills the text. When ads are enabled,
 * renderModel requests one native ad for each of the two placeholders.
 */
package com.privetro.lichvannien.view.ui.kyniem

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.TimeFormat
import com.google.firebase.loadAdMobNative
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.KyniemModel
import kotlinx.android.synthetic.main.fragment_kyniem_detail.*

class KyniemDetailFragment : Fragment() {

    private val detailTextIds = intArrayOf(
        R.id.txt_menh_tit,
        R.id.txt_menh,
        R.id.txt_giainghia_tit,
        R.id.txt_giainghia,
        R.id.txt_mang_tuoi,
        R.id.txt_ngaysinh,
        R.id.txt_tuvi_tit
    )

    private val tuviTextIds = intArrayOf(
        R.id.txt_tuvi_content
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_kyniem_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txt_detail_name.typeface = LichVanNienApp.instance.boldTypeface
        txt_detail.typeface = LichVanNienApp.instance.regularTypeface


        if (activity?.intent?.extras != null) {
            val objectID = activity?.intent?.extras?.getInt("id")
            val objectName = activity?.intent?.extras?.getString("name")
            loadKyniem(objectID)
        }

    }

    // The id is null only when there is no activity or intent; with extras present, getInt returns
    // 0 for a missing "id" key.
    fun loadKyniem(id: Int?) {
        sading.visibility = View.VISIBLE
        val apiRepository = ApiRepository.getInstance()
        apiRepository.getKyniem(id, { success, response ->
            if (isAdded) {
                if (success) {
                    Log.e("Response", "$response")
                    renderModel(response?.data)
                    l_nodata.visibility = View.GONE
                } else {
                    l_nodata.visibility = View.VISIBLE
                    fl_adplaceholder.visibility = View.GONE
                }
                sading.visibility = View.GONE
            }
        });
    }

    private fun renderModel(model: KyniemModel?) {
        var isLunarDate = ""
        // Only type 2 appends the "(Âm lịch)" suffix; any other type, or a null model, leaves it
        // empty.
        if (model?.type == 2) {
            isLunarDate = "(Âm lịch)"
        }
        // The !! operators make a null model, day or month throw a NullPointerException here.
        txt_detail_name.text = "Ngày " + TimeFormat.twoDigits(model?.day!!) +  " - " + TimeFormat.twoDigits(model?.month!!) + isLunarDate
        txt_detail.text = model?.detail

        if (PremiumManager.instance.isAdsEnabled()){
            val activity = this.activity
            if (activity != null) {
                var adNativeUnitId : String = PremiumManager.instance.getNativeAdId()
                loadAdMobNative(activity, adNativeUnitId, fl_adplaceholder)
            }
        }

        if (PremiumManager.instance.isAdsEnabled()){
            val activity = this.activity
            if (activity != null) {
                var adNativeUnitId : String = PremiumManager.instance.getNativeAdId()
                loadAdMobNative(activity, adNativeUnitId, fl_adplaceholder2)
            }
        }
    }

}
