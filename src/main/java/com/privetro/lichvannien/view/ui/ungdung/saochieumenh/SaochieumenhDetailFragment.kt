/*
 * Shows the star and the hạn for one person in one viewing year. The fragment arguments namsinh,
 * namxem and gioitinh are read twice: once to compute the age sent to
 * ApiRepository.getSaochieumenh, and again in bindModel to fill the year, gender and content
 * fields. A progress spinner is shown while the request runs and is hidden in its callback. After
 * binding, a native ad may be loaded into the placeholder.
 */
package com.privetro.lichvannien.view.ui.ungdung.saochieumenh

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.CanChiNames
import com.google.firebase.PremiumManager
import com.google.firebase.loadAdMobNative
import com.google.firebase.setTypefaceByIds
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.DataResponse
import com.privetro.lichvannien.model.data.SaochieumenhModel

class SaochieumenhDetailFragment : Fragment() {
    /**
     * The titles and the three value fields all get the app's bold typeface in onCreateView.
     */
    private val labelViewIds = intArrayOf(
        R.id.txt_namsinh_tit,
        R.id.txt_namxem_tit,
        R.id.txt_gioitinh_tit,
        R.id.txt_saochieumenh_tit,
        R.id.txt_han_tit,
        R.id.txt_namsinh,
        R.id.txt_namxem,
        R.id.txt_gioitinh,
    )

    /**
     * Only the two long description texts use the regular typeface.
     */
    private val contentViewIds = intArrayOf(
        R.id.txt_saochieumenh_content,
        R.id.txt_han_content,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_saochieumenh_detail, container, false)
        setTypefaceByIds(
            labelViewIds,
            LichVanNienApp.instance.boldTypeface,
            view as ViewGroup,
        )
        setTypefaceByIds(
            contentViewIds,
            LichVanNienApp.instance.regularTypeface,
            view,
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val namsinh = arguments?.getInt("namsinh")
        val namxem = arguments?.getInt("namxem")
        // Age is counted inclusively, so birth year 1990 viewed in 2024 gives 2024 - 1990 + 1 =
        // 35; without arguments both years fall back to 0 and the age becomes 1.
        loadSaochieumenh((namxem ?: 0) - (namsinh ?: 0) + 1)
    }

    fun loadSaochieumenh(tuoi: Int) {
        view?.findViewById<SpinKitView>(R.id.progress_view)!!.visibility = View.VISIBLE
        ApiRepository.getInstance().getSaochieumenh(tuoi, { isSuccess: Boolean, response: DataResponse<SaochieumenhModel>? ->
            if (!isAdded) {
                return@getSaochieumenh
            }
            if (isSuccess) {
                Log.e("Response", response.toString())
                // On failure nothing is bound and the fields keep their layout text; the spinner
                // below is hidden in either case.
                bindModel(response?.data)
            }
            view?.findViewById<SpinKitView>(R.id.progress_view)!!.visibility = View.GONE
        })
    }

    private fun bindModel(model: SaochieumenhModel?) {
        val namsinh = arguments?.getInt("namsinh")
        val namxem = arguments?.getInt("namxem")
        val gioitinh = arguments?.getInt("gioitinh")
        // Bundle.getInt returns 0 for a missing key rather than null, so this check only stops
        // binding when the fragment has no arguments at all.
        if (namsinh == null || namxem == null) {
            return
        }
        val can_namsinh = CanChiNames.getCanChiYear(namsinh)
        val can_namxem = CanChiNames.getCanChiYear(namxem)

        view?.findViewById<TextView>(R.id.txt_namsinh)!!.text =
            namsinh.toString() + " (" + can_namsinh + ")"
        view?.findViewById<TextView>(R.id.txt_namxem)!!.text =
            namxem.toString() + " (" + can_namxem + ")"

        val sao = model?.sao
        val han = model?.han
        // Recomputed with the same inclusive formula as onViewCreated, so the age shown matches
        // the one sent to the server.
        val tuoi = namxem - namsinh + 1
        // 1 is Nữ on the gender picker and selects the female texts; any other value, including 0
        // (Nam, also what a missing key gives), selects the male ones.
        if (gioitinh == 1) {
            view?.findViewById<TextView>(R.id.txt_saochieumenh_content)!!.text =
                Html.fromHtml("Quý khách năm nay $tuoi tuổi(mụ), sao ${sao?.sao_nu} chiếu mạng.<br>" + sao?.saonu_giainghia)
            view?.findViewById<TextView>(R.id.txt_han_content)!!.text =
                Html.fromHtml("Quý khách năm nay hạn ${han?.han_nu} chiếu mạng.</br>" + han?.hannu_giainghia)
            view?.findViewById<TextView>(R.id.txt_gioitinh)!!.text = "Nữ"
        } else {
            view?.findViewById<TextView>(R.id.txt_saochieumenh_content)!!.text =
                Html.fromHtml("Quý khách năm nay $tuoi tuổi(mụ), sao ${sao?.sao_nam} chiếu mạng.<br>" + sao?.saonam_giainghia)
            view?.findViewById<TextView>(R.id.txt_han_content)!!.text =
                Html.fromHtml("Quý khách năm nay hạn ${han?.han_nam} chiếu mạng.</br>" + han?.hannam_giainghia)
            view?.findViewById<TextView>(R.id.txt_gioitinh)!!.text = "Nam"
        }

        val adSetting = PremiumManager.instance
        if (!adSetting.isAdsEnabled()) {
            return
        }
        loadAdMobNative(
            activity ?: return,
            adSetting.getNativeAdId(),
            view?.findViewById(R.id.fl_adplaceholder)!!
        )
    }

}
