/*
 * Shows the full almanac detail for one solar date: onViewCreated takes day, month and year from
 * the fragment arguments or, failing that, the host activity's intent extras, filling any missing
 * part from today's date. It then calls bindDateInfo, which works out the Julian day and the lunar
 * date once and fills every text field from CanChiNames, LunarDayRules and the string templates.
 * The 28-star section comes from a database query on a worker thread that posts its result back to
 * the main thread, and bindGoodBadDays then rebuilds the good and bad point rows. onCreateView
 * must run first, since every binder reaches the views through requireView and the typefaces are
 * set there.
 */
package com.privetro.lichvannien.view.ui.ungdung.lichvansu

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.CanChiNames
import com.google.firebase.buildLunarDay
import com.google.firebase.LunarDayRules
import com.google.firebase.getDayNameFromDate
import com.google.firebase.getStarName28
import com.google.firebase.setTypefaceByIds
import com.google.firebase.PremiumManager
import com.google.firebase.setTextColorRes
import com.google.firebase.TotXauItemView
import com.google.firebase.loadAdMobNative
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.google.firebase.runOnMainThread
import java.util.Date
import kotlin.concurrent.thread

class LichvansuDetailFragment : Fragment() {
    /**
     * These hold the date last passed to bindDateInfo, which sets them before anything else; the
     * two text templates read them for their "Ngày … tháng …, năm …" line.
     */
    private var day = 0
    private var month = 0
    private var year = 0
    /**
     * Runs star28s on a worker thread and uses only the first row returned; a null or empty result
     * leaves the star fields as they were.
     */
    fun loadStar28Info(name: String) {
        // Query the database off the main thread, then show the first match on the UI thread
        thread {
            val lstStar28 =
                LichVanNienApp.instance.payloadDb.vannienDao()!!.star28s(name)
            if (lstStar28 != null && lstStar28.size > 0) {
                val star28 = lstStar28[0]
                (context ?: return@thread).runOnMainThread {
                    // The view may be destroyed by the time this runs, and requireView would then
                    // throw, so the update is dropped.
                    if (view == null) return@runOnMainThread
                    requireView().findViewById<TextView>(R.id.txt_sao28)
                        .setText(star28.ten + "(" + star28.chugiai + ")")
                    requireView().findViewById<TextView>(R.id.txt_giainghia)
                        .setText(star28.gianghia)
                    requireView().findViewById<TextView>(R.id.txt_tuongtinh)
                        .setText(star28.tuongtinh)
                    // The same run of leading spaces is put before this and the next two values,
                    // as it is before txt_tuoixung, txt_saotot and txt_saoxau.
                    requireView().findViewById<TextView>(R.id.txt_28_nenlam)
                        .setText("                   " + star28.nenlam)
                    requireView().findViewById<TextView>(R.id.txt_28_kienglam)
                        .setText("                   " + star28.kienglam)
                    requireView().findViewById<TextView>(R.id.txt_28_ngoaile)
                        .setText("                   " + star28.ngoaile)
                    requireView().findViewById<TextView>(R.id.txt_28_binhthi)
                        .setText(star28.binhthi)
                }
            }
        }
    }

    /**
     * Needs a created view, because each requireView call throws otherwise. The jd and lunarCal
     * values are computed once and reused below; lunarCal is read as lunar day, month and year at
     * indexes 0, 1 and 2.
     */
    fun bindDateInfo(ngay: Int, thang: Int, nam: Int) {
        day = ngay
        month = thang
        year = nam
        val jd = CanChiNames.getJulianDay(ngay, thang, nam)
        val lunarCal = CanChiNames.convertSolar2Lunar(ngay, thang, nam, 7.0)
        // For example, ngay 5, thang 3, nam 2024 gives "<day name>, 5-3-2024", with no zero
        // padding.
        requireView().findViewById<TextView>(R.id.txt_ngayduong_full).setText(
            (getDayNameFromDate(ngay, thang, nam)
                    + ", " + ngay + "-" + thang + "-" + nam)
        )
        requireView().findViewById<TextView>(R.id.txt_ngayam_full).setText(
            ("Âm lịch: " + lunarCal[0] + "-" + lunarCal[1] + "-" + lunarCal[2])
        )
        // Only the first entry of the getGioCanChi result is shown.
        requireView().findViewById<TextView>(R.id.txt_battu).setText(
            ("Giờ " + CanChiNames.getGioCanChi(jd)[0]
                    + ", Ngày " + CanChiNames.getCanChiNgay(jd)
                    + ", Tháng " + CanChiNames.getThangCanChi(lunarCal[1], lunarCal[2])
                    + ", Năm " + CanChiNames.getCanChiYear(lunarCal[2]))
        )

        //Hoang Hac dao
        val hoangHacDao = CanChiNames.getDateHoangHacDao(ngay, thang, nam)
        requireView().findViewById<TextView>(R.id.txt_ngaytotxau)
            .setText(hoangHacDao)
        // Only a value other than these two strings turns the text yellow3 and shows the two
        // yellow stars.
        if (hoangHacDao != "Hắc Đạo" && hoangHacDao != "Bình Thường") {
            setTextColorRes(requireView().findViewById<TextView>(R.id.txt_ngaytotxau), R.color.yellow3)
            requireView()
                .findViewById<ImageView>(R.id.iv_star1).setImageResource(
                    R.drawable.ic_star_yl
                )
            requireView()
                .findViewById<ImageView>(R.id.iv_star2).setImageResource(
                    R.drawable.ic_star_yl
                )
        }
        // The !! throws on a null list, and indexes 0 to 5 need at least six entries, or an
        // IndexOutOfBoundsException follows.
        val lstHoangDao =
            CanChiNames.getGioHoangDao(jd)
        requireView().findViewById<TextView>(R.id.txt_giohoangdao1)
            .setText(lstHoangDao!![0])
        requireView().findViewById<TextView>(R.id.txt_giohoangdao2)
            .setText(lstHoangDao[1])
        requireView().findViewById<TextView>(R.id.txt_giohoangdao3)
            .setText(lstHoangDao[2])
        requireView().findViewById<TextView>(R.id.txt_giohoangdao4)
            .setText(lstHoangDao[3])
        requireView().findViewById<TextView>(R.id.txt_giohoangdao5)
            .setText(lstHoangDao[4])
        requireView().findViewById<TextView>(R.id.txt_giohoangdao6)
            .setText(lstHoangDao[5])
        // The six hours are joined with ", " for the giotot_xxx placeholder in the template below.
        val gioHoangDaoStr = (lstHoangDao[0] + ", " + lstHoangDao[1] + ", " + lstHoangDao[2]
                + ", " + lstHoangDao[3] + ", " + lstHoangDao[4] + ", " + lstHoangDao[5])
        // The hac dao hours show only as this joined string, again built from exactly indexes 0 to
        // 5.
        val lstHacDao =
            CanChiNames.getGioHacDao(jd)
        val gioHacDaoStr = (lstHacDao!![0] + ", " + lstHacDao[1] + ", " + lstHacDao[2]
                + ", " + lstHacDao[3] + ", " + lstHacDao[4] + ", " + lstHacDao[5])
        requireView().findViewById<TextView>(R.id.txt_giohacdao)
            .setText(gioHacDaoStr)

        //menh ngay
        val ngayCanChiStr = CanChiNames.getCanChiNgay(jd)
        // The "|" in the menh text becomes " (" and a ")" is added, so "A|B" shows as "A (B)".
        // Text with no "|" still gets a trailing ")".
        requireView().findViewById<TextView>(R.id.txt_menhngay)
            .setText(
                (CanChiNames.menhOfCanChi(ngayCanChiStr) + ")")
                    .replace("|", " (")
            )
        requireView().findViewById<TextView>(R.id.txt_ngayhoanghacdao)
            .setText("Ngày $hoangHacDao")
        val canChiThangAm = CanChiNames.getMonthCanChi(lunarCal[1])
        // The second space-separated word of the day can-chi is paired with the month's; a day
        // string without a space throws here. After this !! the local is smart-cast to non-null
        // for the later uses.
        requireView().findViewById<TextView>(R.id.txt_sao)
            .setText(
                CanChiNames.getCanChiPair(
                    canChiThangAm,
                    ngayCanChiStr!!.split(" ").toTypedArray()[1]
                )
            )
        requireView().findViewById<TextView>(R.id.txt_tuoixung)
            .setText(
                (("                     " + CanChiNames.getTuoiXungKhac(
                    ngayCanChiStr
                )))
            )
        requireView().findViewById<TextView>(R.id.txt_nam_nguhanh)
            .setText(CanChiNames.menhOfCanChi(CanChiNames.getCanChiYear(lunarCal[2])))
        // Stays empty if TinhTruc throws, so txt_truc and the truc_xxx placeholder both get an
        // empty string.
        var trucStr = ""
        try {
            trucStr = CanChiNames.TinhTruc(ngay, thang, nam)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requireView().findViewById<TextView>(R.id.txt_truc).setText(trucStr)
        // This is decided from the lunar day and month, not the solar date.
        if (LunarDayRules.isBlackPathDay(
                lunarCal[0],
                lunarCal[1]
            )
        ) {
            requireView().findViewById<TextView>(R.id.txt_ngayconnuoc)
                .setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<TextView>(R.id.txt_ngayconnuoc)
                .setVisibility(View.GONE)
        }
        // The text must split on "-" into at least three parts: "a-b-c" puts a in txt_mua, b in
        // txt_vuong and c in txt_khac, and fewer parts throw.
        val lstBlackHole =
            CanChiNames.getVuongKhacText(ngay, thang, nam)
                .split("-")
        requireView().findViewById<TextView>(R.id.txt_mua).setText(
            lstBlackHole[0]
        )
        requireView().findViewById<TextView>(R.id.txt_vuong)
            .setText(lstBlackHole[1])
        requireView().findViewById<TextView>(R.id.txt_khac).setText(
            lstBlackHole[2]
        )
        val lstThan = CanChiNames.getSolarTermName(ngay, thang, nam)
        requireView().findViewById<TextView>(R.id.txt_tietkhi).setText(lstThan)
        // Hy than and tai than are both looked up from the first word of the day can-chi, while
        // the direction below takes the whole string.
        val hyThan = CanChiNames.getHyThan(ngayCanChiStr.split(" ")[0])
        val taiThan = CanChiNames.getTaiThan(ngayCanChiStr.split(" ")[0])
        requireView().findViewById<TextView>(R.id.txt_xuathanh1)
            .setText(hyThan)
        requireView().findViewById<TextView>(R.id.txt_xuathanh2)
            .setText(taiThan)
        requireView().findViewById<TextView>(R.id.txt_xuathanh3)
            .setText(CanChiNames.getHuongXuatHanh(ngayCanChiStr))

        requireView().findViewById<TextView>(R.id.txt_saotot)
            .setText(
                ("                 " + LunarDayRules.getSaoTot(
                    ngay,
                    thang,
                    nam
                ))
            )
        requireView().findViewById<TextView>(R.id.txt_saoxau)
            .setText(
                "                 " + LunarDayRules.getSaoXau(
                    ngay,
                    thang,
                    nam
                )
            )

        // Bat dau text ve viec nen lam kieng ky
        var sTotXau = resources.getString(R.string.giototxau_xuathanh)
        // Each placeholder in the resource string is swapped for its value, and a placeholder
        // missing from the string leaves it unchanged. For day 5, month 3, year 2024 ngay_xxx
        // becomes "Ngày 5 tháng 3, năm 2024".
        sTotXau = sTotXau.replace(
            "ngay_xxx",
            "Ngày $day" + " tháng " + month + ", năm " + year
        )
        sTotXau = sTotXau.replace("hoanghacdao_xxx", hoangHacDao)
        sTotXau = sTotXau.replace("giotot_xxx", gioHoangDaoStr)
        sTotXau = sTotXau.replace(
            "tuoixung_xxx",
            CanChiNames.getTuoiXungKhac(ngayCanChiStr)
        )
        sTotXau = sTotXau.replace("hythan_xxx", hyThan)
        sTotXau = sTotXau.replace("taithan_xxx", taiThan)
        requireView().findViewById<TextView>(R.id.txt_ngaygio_huongxuathanh)
            .setText(sTotXau)
        // The same date text fills this second template, with truc_xxx and totxau_xxx taken from
        // the two truc lookups.
        var sNenLam = resources.getString(R.string.viecnenlam_kiengky)
        sNenLam = sNenLam.replace("ngay_xxx", "Ngày $day" + " tháng " + month + ", năm " + year)
        var sNenKieng = ""
        // A failing get_truc_content leaves totxau_xxx replaced by an empty string rather than
        // stopping the bind.
        try {
            sNenKieng = CanChiNames.get_truc_content(ngay, thang, nam)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sNenLam = sNenLam.replace("truc_xxx", trucStr)
        sNenLam = sNenLam.replace("totxau_xxx", sNenKieng)
        // The "<br />" strip runs after the substitutions, so it removes tags from the inserted
        // truc content as well as from the template.
        sNenLam = sNenLam.replace("<br />", "")
        requireView().findViewById<TextView>(R.id.txt_saotot_nenlam)
            .setText(sNenLam)

        //sao 28 mỗi ngày
        val star28Name = getStarName28(ngay, thang, nam)
        Log.e("star28", star28Name)
        // The star query runs in the background, so bindGoodBadDays below runs right away and the
        // star fields may fill in after it.
        loadStar28Info(star28Name)
        bindGoodBadDays(ngay, thang, nam)
    }

    /**
     * Its parameters shadow the fields of the same names. Returns early if the fragment is not
     * added, since requireContext and requireView would throw.
     */
    fun bindGoodBadDays(day: Int, month: Int, year: Int) {
        // Ngày xấu ngày tốt
        if (!isAdded) {
            return
        }
        val lunarDay =
            buildLunarDay(day, month, year, null)
        // Clearing first keeps repeated calls from stacking rows; good points are added first in
        // black, then bad points in example_6_black.
        requireView().findViewById<LinearLayout>(R.id.ll_good_bad).removeAllViews()
        // The !! on diemTots and diemXaus throws if buildLunarDay leaves either list null.
        for (detailPoint in lunarDay.diemTots!!) {
            val goodBadPointView = TotXauItemView(requireContext())
            goodBadPointView.bindItem(detailPoint, R.color.black)
            requireView().findViewById<LinearLayout>(R.id.ll_good_bad)
                .addView(goodBadPointView)
        }
        for (detailPoint in lunarDay.diemXaus!!) {
            val goodBadPointView = TotXauItemView(requireContext())
            goodBadPointView.bindItem(
                detailPoint,
                R.color.example_6_black
            )
            requireView().findViewById<LinearLayout>(R.id.ll_good_bad)
                .addView(goodBadPointView)
        }
    }

    /**
     * The layout root is cast to ViewGroup, so a layout whose root is not a ViewGroup fails here.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_lichvansu_detail1, container, false)
        val bold = LichVanNienApp.instance.boldTypeface
        // The three typeface passes run in this order, and txt_battu, listed in both
        // CONTENT_VIEW_IDS and BATTU_VIEW_IDS, gets the romanTypeface call last.
        setTypefaceByIds(
            TITLE_VIEW_IDS,
            bold, rootView as ViewGroup
        )
        setTypefaceByIds(
            CONTENT_VIEW_IDS,
            LichVanNienApp.instance.regularTypeface, rootView
        )
        setTypefaceByIds(
            BATTU_VIEW_IDS,
            LichVanNienApp.instance.romanTypeface, rootView
        )
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The view exists by now, so bindDateInfo and the ad placeholders can be reached through
     * requireView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments take precedence, and the activity's intent extras are read only when the
        // fragment has no arguments.
        var date = arguments
        if (date == null) {
            date = activity?.intent?.extras
        }
        // Bundle.getInt returns 0 for a missing key, so a key is read only when present. The ?:
        // fallbacks below apply when no bundle was found or a key is missing.
        val ngay = date?.takeIf { it.containsKey("ngay") }?.getInt("ngay")
        val thang = date?.takeIf { it.containsKey("thang") }?.getInt("thang")
        val nam = date?.takeIf { it.containsKey("nam") }?.getInt("nam")
        //Fall back to today's date when no date was passed in
        val calendar = Date()
        // The java.util.Date getters give the day of the month, a 0-based month (hence + 1) and
        // years since 1900: 2024 reads as 124, and adding 1900 gives 2024.
        val currentDay = calendar.date
        val currentMonth = calendar.month + 1
        val currentYear = calendar.year + 1900
        // Each part falls back on its own, so a bundle holding only "ngay" pairs that day with the
        // current month and year.
        val realDay = ngay ?: currentDay
        val realYear = nam ?: currentYear
        val realMonth = thang ?: currentMonth
        bindDateInfo(realDay, realMonth, realYear)

        //Load Native
        val isEnableAds = PremiumManager.instance.isAdsEnabled()
        // Each of the two ad blocks checks isAdsEnabled and the activity separately, and fills its
        // own placeholder with the same native ad unit id.
        if (isEnableAds) {
            val activity = activity
            if (activity != null) {
                val nativeAdUnitId =
                    PremiumManager.instance.getNativeAdId()
                val placeholder = requireView().findViewById<ViewGroup>(R.id.fl_adplaceholder)
                loadAdMobNative(activity, nativeAdUnitId, placeholder)
            }
        }

        //Load Native in the second placeholder
        if (PremiumManager.instance.isAdsEnabled()) {
            val activity = activity
            if (activity != null) {
                val nativeAdUnitId =
                    PremiumManager.instance.getNativeAdId()
                val placeholder =
                    requireView().findViewById<ViewGroup>(R.id.fl_adplaceholder2)
                loadAdMobNative(activity, nativeAdUnitId, placeholder)
            }
        }
    }

    /**
     * These view id groups feed the typeface passes in onCreateView.
     */
    companion object {
        /**
         * Section headings plus the full solar date line, all given boldTypeface.
         */
        private val TITLE_VIEW_IDS = intArrayOf(
            R.id.txt_ngayduong_full,
            R.id.txt_giohoangdao_title,
            R.id.txt_giohacdao_title,
            R.id.txt_menhngay_title,
            R.id.txt_tietkhi_title,
            R.id.txt_xuathanh_title,
            R.id.txt_saototxau_title,
            R.id.txt_ngaygio_huongxuathanh_title,
            R.id.txt_saotot_nenlam_title,
            R.id.txt_28_title,
            R.id.txt_ngay_hung_cat
        )
        /**
         * Value fields and their _tit labels, given regularTypeface; txt_battu here is then
         * overridden by BATTU_VIEW_IDS.
         */
        private val CONTENT_VIEW_IDS = intArrayOf(
            R.id.txt_ngayam_full,
            R.id.txt_battu,
            R.id.txt_ngaytotxau,
            R.id.txt_giohoangdao1,
            R.id.txt_giohoangdao2,
            R.id.txt_giohoangdao3,
            R.id.txt_giohoangdao4,
            R.id.txt_giohoangdao5,
            R.id.txt_giohoangdao6,
            R.id.txt_giohacdao,
            R.id.txt_menhngay,
            R.id.txt_ngayhoanghacdao,
            R.id.txt_sao,
            R.id.txt_tuoixung,
            R.id.txt_nam_nguhanh,
            R.id.txt_vuong,
            R.id.txt_khac,
            R.id.txt_tietkhi,
            R.id.txt_xuathanh1,
            R.id.txt_xuathanh2,
            R.id.txt_saotot,
            R.id.txt_saoxau,
            R.id.txt_ngaygio_huongxuathanh,
            R.id.txt_saotot_nenlam,
            R.id.txt_khac_tit,
            R.id.txt_nam_nguhanh_tit,
            R.id.txt_sao_tit,
            R.id.txt_tuoixung_tit,
            R.id.txt_vuong_tit,
            R.id.txt_sao_tit,
            R.id.txt_nam_nguhanh_tit,
            R.id.txt_khac_tit,
            R.id.txt_xuathanh1_tit,
            R.id.txt_xuathanh2_tit,
            R.id.txt_xuathanh3_tit,
            R.id.txt_xuathanh3,
            R.id.txt_saotot_tit,
            R.id.txt_saoxau_tit,
            R.id.txt_truc_tit,
            R.id.txt_truc,
            R.id.txt_mua_tit,
            R.id.txt_mua,
            R.id.txt_sao28_tit,
            R.id.txt_sao28,
            R.id.txt_giainghia,
            R.id.txt_tuongtinh,
            R.id.txt_28_nenlam_tit,
            R.id.txt_28_nenlam,
            R.id.txt_28_kienglam_tit,
            R.id.txt_28_kienglam,
            R.id.txt_28_ngoaile_tit,
            R.id.txt_28_ngoaile,
            R.id.txt_28_binhthi,
            R.id.txt_ngayconnuoc
        )
        /**
         * Applied last in onCreateView, so its romanTypeface is the one txt_battu keeps.
         */
        private val BATTU_VIEW_IDS = intArrayOf(R.id.txt_battu)
    }
}
