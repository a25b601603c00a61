/*
 * Loads one reading from ApiRepository.getTVTD and fills the detail layout with it. onCreateView
 * inflates the layout and applies bold and regular typefaces to two id groups. onViewCreated then
 * reads the "gioitinh" and "canchi" arguments and calls loadDetail. loadDetail shows a spinner
 * while the request runs, and its callback calls bindModel, which also reads the "namsinh"
 * argument. bindModel fills the texts, converts the birth date to a lunar date, renders the HTML
 * content, picks a zodiac icon and, if ads are on, loads a native ad.
 */
package com.privetro.lichvannien.view.ui.ungdung.tuvitrondoi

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
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.TVTDModel
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

class TuvitrondoiDetailFragment : Fragment() {

    /**
     * Views with these ids get the bold typeface in onCreateView; contentIds get the regular one.
     */
    private val infoIds: IntArray = intArrayOf(
        R.id.txt_menh_tit,
        R.id.txt_menh,
        R.id.txt_giainghia_tit,
        R.id.txt_giainghia,
        R.id.txt_mang_tuoi,
        R.id.txt_ngaysinh,
        R.id.txt_tuvi_tit
    )

    private val contentIds: IntArray = intArrayOf(
        R.id.txt_tuvi_content
    )

    // Picks the zodiac icon from the earthly branch contained in the can chi name
    private fun getZodiacIcon(canChi: String?): Int {
        // A null name gets the tý icon, and a name that matches no branch falls through to the
        // thìn icon.
        if (null == canChi) return R.drawable.zodiac_ty

        // Checks run in order and the first match wins. Lowercasing lets "Giáp Tý" match "tý".
        // "tý" and "tỵ" are different strings, so "Ất Tỵ" reaches zodiac_ty2.
        if (canChi.lowercase(Locale.getDefault()).contains("tý")) {
            return R.drawable.zodiac_ty
        }
        if (canChi.lowercase(Locale.getDefault()).contains("sửu")) {
            return R.drawable.zodiac_suu
        }
        if (canChi.lowercase(Locale.getDefault()).contains("dần")) {
            return R.drawable.zodiac_dan
        }
        if (canChi.lowercase(Locale.getDefault()).contains("mão")) {
            return R.drawable.zodiac_mao
        }
        if (canChi.lowercase(Locale.getDefault()).contains("thìn")) {
            return R.drawable.zodiac_thin
        }
        if (canChi.lowercase(Locale.getDefault()).contains("tỵ")) {
            return R.drawable.zodiac_ty2
        }
        if (canChi.lowercase(Locale.getDefault()).contains("ngọ")) {
            return R.drawable.zodiac_ngo
        }
        if (canChi.lowercase(Locale.getDefault()).contains("mùi")) {
            return R.drawable.zodiac_mui
        }
        if (canChi.lowercase(Locale.getDefault()).contains("thân")) {
            return R.drawable.zodiac_than
        }
        if (canChi.lowercase(Locale.getDefault()).contains("dậu")) {
            return R.drawable.zodiac_dau
        }
        if (canChi.lowercase(Locale.getDefault()).contains("tuất")) {
            return R.drawable.zodiac_tuat
        }
        if (canChi.lowercase(Locale.getDefault()).contains("hợi")) {
            return R.drawable.zodiac_hoi
        }
        return R.drawable.zodiac_thin

    }

    /**
     * Runs only from loadDetail's callback after the isAdded check, so requireView has a view. A
     * null model leaves the two menh texts empty.
     */
    private fun bindModel(model: TVTDModel?) {
        val txtMenh = requireView().findViewById<TextView>(
            xi0.G4
        )
        val txtMenhGiainghia = requireView().findViewById<TextView>(
            xi0.S3
        )

        val txtNgaysinh = requireView().findViewById<TextView>(
            xi0.F4
        )

        txtMenh.text = model?.menh
        txtMenhGiainghia.text = model?.menh_giainghia
        val gender = arguments?.getString("gioitinh")
        val canchi = arguments?.getString("canchi")
        // The match ignores case, so "NU" gives "Nữ mạng". Any other value, including null, gives
        // "Nam mạng".
        val koupon = if (gender.equals("nu", false)) "Nữ mạng" else "Nam mạng"
        txtNgaysinh.text = "$koupon - $canchi"
        // "namsinh" is split on "/" into three integer fields, which are passed to
        // convertSolar2Lunar in the same order. For example, "15/8/1990" becomes 15, 8 and 1990,
        // and the three lunar values are shown joined by "/".
        val date = arguments?.getString("namsinh")?.split("/")
        val ld = CanChiNames.convertSolar2Lunar(
            date!![0].toInt(), date[1].toInt(), date[2].toInt(), 7.0
        )
        requireView().findViewById<TextView>(
            xi0.l5
        ).text = "${arguments?.getString("namsinh")}" +
                "(${ld[0]}/${ld[1]}/${ld[2]} âm lịch)"
        requireView().findViewById<TextView>(
            xi0.I6
        ).text = Html.fromHtml(
            model?.noidung_html?.replace(
                "<a",
                "<span"
            ) ?: ""
        )

        requireView().findViewById<CircleImageView>(
            xi0.F1
        ).setImageResource(
            getZodiacIcon(canchi)
        )

        // Native ad below the content when ads are enabled
        val adSettings = PremiumManager.instance
        // The ad is loaded only when ads are enabled and the fragment has an activity.
        if (adSettings.isAdsEnabled()) {
            activity?.let { activity ->
                loadAdMobNative(
                    activity, adSettings.getNativeAdId(),
                    view?.findViewById<View>(xi0.v1) as ViewGroup
                )
            }
        }
    }

    /**
     * The "canchi" argument serves as the request id here and as the icon and label source in
     * bindModel.
     */
    fun loadDetail(gender: String?, id: String?) {
        requireView().findViewById<SpinKitView>(
            xi0.Q2
        ).visibility = View.VISIBLE
        ApiRepository.getInstance().getTVTD(gender, id, { success, response ->
            if (isAdded) {
                if (success) {
                    Log.e("Response", response.toString())
                    bindModel(response?.data)
                }
                // The spinner is hidden whether or not the request succeeded.
                requireView().findViewById<SpinKitView>(
                    xi0.Q2
                ).visibility = View.GONE
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(
            R.layout.fragment_tuvitrondoi_detail, container, false
        )
        // The cast to ViewGroup is needed for both calls; the second call reuses rootView, which
        // is already smart-cast.
        setTypefaceByIds(
            infoIds, LichVanNienApp.instance.boldTypeface, rootView as ViewGroup
        )
        setTypefaceByIds(
            contentIds, LichVanNienApp.instance.regularTypeface, rootView
        )

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gender = arguments?.getString("gioitinh")
        val id = arguments?.getString("canchi")

        loadDetail(gender, id);
    }
}
