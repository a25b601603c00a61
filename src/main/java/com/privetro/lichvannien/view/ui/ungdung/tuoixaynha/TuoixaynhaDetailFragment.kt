/*
 * Shows a house-building report for a birth year and a target year passed as the "namsinh" and
 * "namxem" arguments. onCreateView applies the regular typeface to the whole tree and then bold to
 * chosen ids. onViewCreated reads both years and calls showYearInfo. showYearInfo derives an age,
 * writes the CanChiNames year name and four rule texts from helper functions, and then merges four
 * boolean checks into one summary. It also loads a native ad when ads are enabled.
 */
package com.privetro.lichvannien.view.ui.ungdung.tuoixaynha

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.loadAdMobNative
import com.google.firebase.getHouseOwnerFortune
import com.google.firebase.getKimLauWarning
import com.google.firebase.getTamTaiReport
import com.google.firebase.getThaiBachReport
import com.google.firebase.hasTamTai
import com.google.firebase.isHouseBuildingUnlucky
import com.google.firebase.isThaiBachYear
import com.google.firebase.LunarDayRules
import com.google.firebase.setTypefaceByIds
import com.google.firebase.setTypefaceRecursive
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.R.id as xi0
import com.google.firebase.CanChiNames
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R

class TuoixaynhaDetailFragment : Fragment() {

    private val menhAndTuviIds = intArrayOf(
        R.id.txt_menh_tit,
        R.id.txt_menh,
        R.id.txt_giainghia_tit,
        R.id.txt_giainghia,
        R.id.txt_tuvi_tit
    )

    private val tuviContentIds = intArrayOf(
        R.id.txt_tuvi_content
    )

    /**
     * This must run while the view exists, because each lookup casts view?.findViewById to a
     * non-null type and throws if the view is null.
     */
    private fun showYearInfo(namsinh: Int, namxem: Int) {
        val year = CanChiNames.getCanChiYear(namsinh)
        CanChiNames.getCanChiYear(namxem)

        (view?.findViewById<View>(xi0.J6) as TextView).text = "Xây nhà năm $namxem"
        (view?.findViewById<View>(xi0.G4) as TextView).text = year

        // Age counts the birth year as 1, so a birth in 1990 and building in 2024 give 2024 - 1990
        // + 1 = 35. No range check is made here.
        val age = namxem - namsinh + 1
        (view?.findViewById<View>(xi0.S3) as TextView).text = age.toString()

        // A null result from getKimLauWarning or getHouseOwnerFortune selects fixed fallback text.
        // The leading spaces indent the first line of each paragraph.
        val msg = getKimLauWarning(age)

        if (msg != null) {
            (view?.findViewById<View>(xi0.u4) as TextView).text =
                "                    $msg"
        } else {
            (view?.findViewById<View>(xi0.u4) as TextView).text =
                "                    Năm $namxem không phạm KIM LÂU"
        }

        val desc = getHouseOwnerFortune(age)
        if (desc != null) {
            (view?.findViewById<View>(xi0.q4) as TextView).text =
                "                    $desc"
        } else (view?.findViewById<View>(xi0.q4) as TextView).text =
            "                    Năm $namxem tuổi quá nhỏ không hợp xây nhà"

        val structureWarning = getTamTaiReport(namsinh, namxem)
        (view?.findViewById<View>(xi0.Z5) as TextView).text =
            "                    $structureWarning"

        val tBachMsg = getThaiBachReport(age)
        (view?.findViewById<View>(xi0.a6) as TextView).text =
            "                                 $tBachMsg"

        // Each check is evaluated again inside the block to build the list. Labels are appended in
        // a fixed order, each followed by ", ". For example, if only TAM TAI holds, the text reads
        // "...các hạn: TAM TAI, không nên...".
        if (LunarDayRules.isLuckyNineDay(age)
            || isHouseBuildingUnlucky(age)
            || hasTamTai(namsinh, namxem)
            || isThaiBachYear(age)
        ) {
            var constructDayWarning =
                "Năm $namxem phạm vào các hạn: "
            // This label is driven by LunarDayRules.isLuckyNineDay, while the earlier KIM LÂU
            // paragraph comes from getKimLauWarning, so changing one rule leaves the other as it
            // was.
            if (LunarDayRules.isLuckyNineDay(age)) {
                constructDayWarning += "KIM LÂU, "
            }
            if (isHouseBuildingUnlucky(age)) {
                constructDayWarning += "HOANG ỐC, "
            }
            if (hasTamTai(namsinh, namxem)) {
                constructDayWarning += "TAM TAI, "
            }
            if (isThaiBachYear(age)) constructDayWarning += "THÁI BẠCH, "
            constructDayWarning += "không nên dựng nhà vào năm này. Nếu dựng thì nên mượn tuổi người phù hợp để tránh rủi ro đáng tiếc."
            (view?.findViewById<View>(xi0.s4) as TextView).text =
                "                    $constructDayWarning"
        } else (view?.findViewById<View>(xi0.s4) as TextView).text =
            "                    Năm $namxem không phạm vào các hạn KIM LÂU, HOANG ỐC, TAM TAI, THÁI BẠCH nên rất thích hợp để xây nhà"

        if (PremiumManager.instance.isAdsEnabled()) {
            val activity = activity
            if (activity != null) {
                val adMobId = PremiumManager.instance.getNativeAdId()
                loadAdMobNative(activity, adMobId, view?.findViewById<View>(xi0.v1) as ViewGroup)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_tuoixaynha_detail, container, false)
        val rootView = view as ViewGroup

        setTypefaceRecursive(
            rootView,
            LichVanNienApp.instance.regularTypeface
        )
        // This runs after the recursive regular pass so that these ids end up bold.
        setTypefaceByIds(
            menhAndTuviIds,
            LichVanNienApp.instance.boldTypeface, rootView
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments must be set or the !! operator throws. A missing key still yields 0, because
        // Bundle.getInt defaults to 0.
        val namsinh = arguments?.getInt("namsinh")!!
        val namxem = arguments?.getInt("namxem")!!


        showYearInfo(namsinh, namxem)
    }
}
