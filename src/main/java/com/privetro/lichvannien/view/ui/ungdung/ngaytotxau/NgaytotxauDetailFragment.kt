/*
 * Lets the user choose a purpose, a month and a year, then lists that month's good days for the
 * purpose. onCreateView inflates the layout and sets fonts. onViewCreated fills the purpose
 * picker, presets month and year to today, clears the heading, wires the two buttons and loads a
 * native ad when ads are enabled. Only the reset button's click runs refreshDays, which reads the
 * three pickers, sets the heading and passes the good-day list to showDays, which switches between
 * the list and a message text. The wedding entry has no list; it reveals a button that shows an
 * interstitial and then opens the wedding-day activity.
 */
package com.privetro.lichvannien.view.ui.ungdung.ngaytotxau

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.DayListAdapter
import com.google.firebase.BaseFragment
import com.google.firebase.getAnTangDays
import com.google.firebase.getCauTaiDays
import com.google.firebase.getCungBaiDays
import com.google.firebase.getKhaiTruongDays
import com.google.firebase.getXayDungDays
import com.google.firebase.getXuatHanhDays
import com.google.firebase.loadAdMobNative
import com.google.firebase.showInterstitial
import com.google.firebase.setTypefaceByIds
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.NgayAmDuong
import com.privetro.lichvannien.view.ui.ungdung.chonngaycuoihoi.ChonngaycuoihoiActivity
import com.shawnlin.numberpicker.NumberPicker
import java.util.Date

/**
 * Fragment displaying good days for various purposes (construction, burial, opening shops, etc.).
 */
class NgaytotxauDetailFragment : BaseFragment() {

    /**
     * The view ids that setTypefaceByIds gives the bold font; contentIds below get the regular
     * one.
     */
    private val titleIds = intArrayOf(R.id.txt_ngaytot_tit)
    private val contentIds = intArrayOf(R.id.txt_ngaytot_content)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ngaytotxau_detail, container, false)

        // The cast assumes the layout's root is a ViewGroup; the same root is then passed again
        // for the content ids.
        setTypefaceByIds(titleIds, LichVanNienApp.instance.boldTypeface, view as ViewGroup)
        setTypefaceByIds(contentIds, LichVanNienApp.instance.regularTypeface, view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<NumberPicker>(xi0.v2).run {
            // The picker's value indexes this array, and refreshDays relies on this order: 0 is
            // Xây dựng and 6 is Cưới hỏi.
            displayedValues = arrayOf("Xây dựng", "An táng", "Khai trương", "Cầu tài", "Xuất hành", "Cúng bái", "Cưới hỏi")
            value = 0
        }

        // Date.year counts from 1900 and Date.month counts from 0, so the month field 0 becomes
        // picker value 1.
        val cal = Date()
        val y = 1900 + cal.year
        val m = cal.month + 1

        requireView().findViewById<NumberPicker>(xi0.u2).value = y
        requireView().findViewById<NumberPicker>(xi0.t2).value = m

        requireView().findViewById<Button>(xi0.H).setOnClickListener { onResetClicked(it) }

        // The heading stays empty until the first search, because nothing runs refreshDays before
        // the reset button is pressed.
        requireView().findViewById<TextView>(xi0.q5).text = ""

        requireView().findViewById<Button>(xi0.N).setOnClickListener { openWeddingDayPicker(it) }

        // The native ad is skipped if the fragment is not attached to an activity.
        if (PremiumManager.instance.isAdsEnabled()) {
            val act = activity
            if (act != null) {
                val id = PremiumManager.instance.getNativeAdId()
                loadAdMobNative(act, id, requireView().findViewById<ViewGroup>(xi0.v1))
            }
        }
    }

    private fun onResetClicked(view: View?) {
        refreshDays()
    }

    /**
     * Calls requireView, so it throws if it is called while the fragment has no view.
     */
    fun refreshDays() {
        val view = requireView()
        // The wedding button is hidden first, so only the index 6 branch below can show it again.
        view.findViewById<Button>(xi0.N).visibility = View.GONE

        val th = view.findViewById<NumberPicker>(xi0.t2).value
        val nam = view.findViewById<NumberPicker>(xi0.u2).value

        // Xay dung
        if (view.findViewById<NumberPicker>(xi0.v2).value == 0) {
            view.findViewById<TextView>(xi0.q5).text = "Những ngày Tốt cho xây dựng nhà cửa"
            // Only the good-day list is shown; the second value from the pair is not used.
            val (ngayTot, ngayXau) = getXayDungDays(th, nam)
            showDays(ngayTot, th, nam)
        }
        // An Tang
        if (view.findViewById<NumberPicker>(xi0.v2).value == 1) {
            view.findViewById<TextView>(xi0.q5).text = "Những ngày Tốt cho an táng, cải táng, bốc mộ"
            val (ngayTot, ngayXau) = getAnTangDays(th, nam)
            showDays(ngayTot, th, nam)
        }
        // Khai truong
        if (view.findViewById<NumberPicker>(xi0.v2).value == 2) {
            view.findViewById<TextView>(xi0.q5).text = "Những ngày Tốt cho khai trương cửa hàng"
            val (ngayTot, ngayXau) = getKhaiTruongDays(th, nam)
            showDays(ngayTot, th, nam)
        }
        // Cau Tai
        if (view.findViewById<NumberPicker>(xi0.v2).value == 3) {
            view.findViewById<TextView>(xi0.q5).text = "Những ngày Tốt cho cầu tài lộc"
            val (ngayTot, ngayXau) = getCauTaiDays(th, nam)
            showDays(ngayTot, th, nam)
        }
        // Xuat hanh
        if (view.findViewById<NumberPicker>(xi0.v2).value == 4) {
            view.findViewById<TextView>(xi0.q5).text = "Những ngày Tốt cho xuất hành"
            val (ngayTot, ngayXau) = getXuatHanhDays(th, nam)
            showDays(ngayTot, th, nam)
        }
        // Cung bai
        if (view.findViewById<NumberPicker>(xi0.v2).value == 5) {
            view.findViewById<TextView>(xi0.q5).text = "Những ngày Tốt cho cúng bái"
            val (ngayTot, ngayXau) = getCungBaiDays(th, nam)
            showDays(ngayTot, th, nam)
        }
        // Cuoi hoi
        if (view.findViewById<NumberPicker>(xi0.v2).value == 6) {
            // No day list exists for weddings, so the list is hidden and the message text points
            // the user to the button revealed below.
            view.findViewById<RecyclerView>(xi0.G2).visibility = View.GONE
            view.findViewById<TextView>(xi0.p5).visibility = View.VISIBLE
            view.findViewById<TextView>(xi0.p5).text = "Bạn có thể xem Ngày Tốt cho cưới hỏi ở phần ứng dụng dành riêng cho chọn ngày cưới hỏi"
            view.findViewById<Button>(xi0.N).visibility = View.VISIBLE
        }
    }

    /**
     * Each call replaces the layout manager and the adapter, so earlier results are discarded. An
     * empty list shows the "no good day this month" message instead.
     */
    fun showDays(ngayTot: List<NgayAmDuong>, thang: Int, nam: Int) {
        if (ngayTot.isNotEmpty()) {
            val view = requireView()

            view.findViewById<RecyclerView>(xi0.G2).visibility = View.VISIBLE
            view.findViewById<TextView>(xi0.p5).visibility = View.GONE

            view.findViewById<RecyclerView>(xi0.G2).layoutManager = LinearLayoutManager(requireContext())
            view.findViewById<RecyclerView>(xi0.G2).adapter = DayListAdapter(ngayTot, thang, nam)

            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The !! makes this throw if the divider drawable cannot be loaded.
            val horizontalDivider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_white)!!
            dividerItemDecoration.setDrawable(horizontalDivider)
            // Only one divider decoration, otherwise offsets pile up on every search
            if (view.findViewById<RecyclerView>(xi0.G2).itemDecorationCount == 0) {
                view.findViewById<RecyclerView>(xi0.G2).addItemDecoration(dividerItemDecoration)
            }
            // Turns off nested scrolling for the list.
            ViewCompat.setNestedScrollingEnabled(view.findViewById<RecyclerView>(xi0.G2)!!, false)
        } else {
            val view = requireView()
            view.findViewById<RecyclerView>(xi0.G2).visibility = View.GONE
            view.findViewById<TextView>(xi0.p5).visibility = View.VISIBLE
            view.findViewById<TextView>(xi0.p5).text = "Tháng này không có ngày nào thực sự tốt. Bạn nên chọn vào tháng khác"
        }
    }

    /**
     * The wedding-day activity starts only from the callback passed to showInterstitial.
     */
    private fun openWeddingDayPicker(view: View?) {
        showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
            startActivity(Intent(requireContext(), ChonngaycuoihoiActivity::class.java))
        }
    }
}
