/*
 * Builds a wedding-date report from a birth year, a viewing year and a month read from the
 * fragment arguments. onViewCreated shows those three values, a KIM LÂU warning when
 * LunarDayRules.isLuckyNineDay accepts the age, and the advice from getMarriageAdvice. It then
 * takes a pair of good and bad day lists from getCuoiHoiDays. Each list is shown in its own
 * RecyclerView through showGoodDays or showBadDays, or is replaced by a message when it is empty.
 * A native ad is loaded when ads are enabled.
 */
package com.privetro.lichvannien.view.ui.ungdung.chonngaycuoihoi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.WeddingDayAdapter
import com.google.firebase.DayListAdapter
import com.google.firebase.getCuoiHoiDays
import com.google.firebase.loadAdMobNative
import com.google.firebase.LunarDayRules
import com.google.firebase.setTypefaceByIds
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.NgayAmDuong
import java.util.Calendar

class ChonngaycuoihoiDetailFragment : Fragment() {

    /**
     * In onCreateView the headerViewIds views get the bold typeface and the contentViewIds views
     * get the regular one.
     */
    private var headerViewIds = intArrayOf(R.id.txt_namsinh_tit, R.id.txt_namxem_tit, R.id.txt_thangcuoi_tit, R.id.txt_thangcuoi, R.id.txt_saocantranh_tit, R.id.txt_namsinh, R.id.txt_namxem, R.id.txt_ngaytot_tit)
    private var contentViewIds = intArrayOf(R.id.txt_cantranh_content, R.id.txt_ngaytot_content, R.id.txt_thangtot, R.id.txt_kimlau)

    /**
     * Sets up the bad-day list in one pass: a vertical LinearLayoutManager, a DayListAdapter over
     * the days with the month and year, a white divider drawable, and nested scrolling turned off
     * on that RecyclerView. Each call adds one more divider decoration, and onViewCreated calls it
     * once.
     */
    fun showBadDays(
        ngayXau: List<NgayAmDuong>,
        month: Int,
        year: Int,
    ) {
        view!!.findViewById<RecyclerView>(xi0.F2).layoutManager =
            LinearLayoutManager(requireContext())
        val la = DayListAdapter(ngayXau, month, year)
        view!!.findViewById<RecyclerView>(xi0.F2).adapter = la
        val f1 =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val dr = ContextCompat.getDrawable(context!!, R.drawable.divider_white)
        f1.setDrawable(dr!!)
        view!!.findViewById<RecyclerView>(xi0.F2).addItemDecoration(f1)

        ViewCompat.setNestedScrollingEnabled(
            view?.findViewById<RecyclerView>(xi0.F2)!!,
            false
        )
    }

    /**
     * Sets up the good-day list the same way as showBadDays, but uses a WeddingDayAdapter and the
     * G2 RecyclerView.
     */
    fun showGoodDays(
        ngaytot: List<NgayAmDuong>,
        month: Int,
        year: Int,
    ) {
        view!!.findViewById<RecyclerView>(xi0.G2).layoutManager =
            LinearLayoutManager(requireContext())
        val ga = WeddingDayAdapter(ngaytot, month, year)
        view!!.findViewById<RecyclerView>(xi0.G2).adapter = ga
        val f2 =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val dr2 = ContextCompat.getDrawable(context!!, R.drawable.divider_white)
        f2.setDrawable(dr2!!)
        view!!.findViewById<RecyclerView>(xi0.G2).addItemDecoration(f2)
        ViewCompat.setNestedScrollingEnabled(
            view?.findViewById<RecyclerView>(xi0.G2)!!,
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val v = inflater.inflate(R.layout.fragment_xemngaycuoihoi_detail, container, false)
        setTypefaceByIds(
            headerViewIds,
            LichVanNienApp.instance.boldTypeface,
            v as ViewGroup
        )
        setTypefaceByIds(
            contentViewIds,
            LichVanNienApp.instance.regularTypeface,
            v as ViewGroup
        )
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing value reads as 0: Bundle.getInt returns 0 for an absent key, and the elvis
        // operator covers a null arguments bundle.
        val namsinh = arguments?.getInt("namsinh") ?: 0
        val namxem = arguments?.getInt("namxem") ?: 0
        val thangxem = arguments?.getInt("thangxem") ?: 0
        // delta + 1 is the age counted with the birth year as year one, which the message calls
        // tuổi mụ. For example, born 1995 and viewing 2024 gives delta 29 and age 30.
        val delta = namxem - namsinh

        view.findViewById<TextView>(xi0.S4).text = namsinh.toString()
        view.findViewById<TextView>(xi0.T4).text = namxem.toString()
        view.findViewById<TextView>(xi0.d6).text = thangxem.toString()

        // The warning is filled in and shown only when the age passes the check; otherwise it is
        // hidden, so no stale text is left visible.
        if (LunarDayRules.isLuckyNineDay(delta + 1)) {
            view.findViewById<TextView>(xi0.u4).text =
                "Năm $namxem là KIM LÂU không nên tổ chức đám cưới vào năm này(${delta + 1} tuổi mụ). Nếu cưới thì cần tổ chức cưới lại lần 2."
            view.findViewById<TextView>(xi0.u4).visibility =
                View.VISIBLE
        } else {
            view.findViewById<TextView>(xi0.u4).visibility =
                View.GONE
        }

        val c = Calendar.getInstance()
        c.set(namxem, thangxem, 1)
        c.getActualMaximum(Calendar.DAY_OF_MONTH)

        view.findViewById<TextView>(xi0.f6).text =
            LunarDayRules.getMarriageAdvice(namsinh)
        // The first element of the returned Pair is used as the good days and the second as the
        // bad days.
        val weddingDays =
            getCuoiHoiDays(thangxem, namxem, namsinh)

        val ngaytot: List<NgayAmDuong> = weddingDays.first
        val ngayxau: List<NgayAmDuong> = weddingDays.second
        // Exactly one of the bad-day list and its t3 message is visible: the list when there are
        // days, and otherwise t3 reading "Không có ngày xấu".
        if (ngayxau.size > 0) {
            showBadDays(ngayxau, thangxem, namxem)
            view.findViewById<TextView>(xi0.t3).text =
                ""
            view.findViewById<RecyclerView>(xi0.F2).visibility =
                View.VISIBLE
            view.findViewById<TextView>(xi0.t3).visibility =
                View.GONE
        } else {
            view.findViewById<RecyclerView>(xi0.F2).visibility =
                View.GONE
            view.findViewById<TextView>(xi0.t3).visibility =
                View.VISIBLE
            view.findViewById<TextView>(xi0.t3).text =
                "Không có ngày xấu"
        }

        // Uses the same toggle for good days with p5. When there are none, p5 advises choosing
        // another month.
        if (ngaytot.size > 0) {
            showGoodDays(ngaytot, thangxem, namxem)
            view.findViewById<RecyclerView>(xi0.G2).visibility =
                View.VISIBLE
            view.findViewById<TextView>(xi0.p5).visibility =
                View.GONE
        } else {
            view.findViewById<RecyclerView>(xi0.G2).visibility =
                View.GONE
            view.findViewById<TextView>(xi0.p5).visibility =
                View.VISIBLE
            view.findViewById<TextView>(xi0.p5).text =
                "Tháng này không có ngày nào thực sự tốt cho cưới hỏi. Bạn nên chọn vào tháng khác"
        }

        // The ad goes into v1 only when ads are enabled and the fragment is still attached to an
        // activity.
        val settings = PremiumManager.instance
        if (settings.isAdsEnabled()) {
            val ma = activity
            if (ma != null)
                loadAdMobNative(
                    ma,
                    settings.getNativeAdId(),
                    view?.findViewById<ViewGroup>(xi0.v1) as ViewGroup
                )
        }
    }

}
