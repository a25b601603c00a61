/*
 * Shows one calendar day in full: the solar date, its lunar date, the stem-branch names for hour,
 * day, month and year, good and bad hours, travel directions, stars, the 28-mansion star and a
 * list of good and bad points. Every way of changing the day ends in showDate: the intent offset,
 * the arrow buttons, horizontal flings, the date picker, the today button and EventBus messages.
 * showDate stores the day, month and year fields and refills the views from CanChiNames,
 * LunarDayRules and helper functions. previousDay and nextDay read those stored fields, so each
 * step starts from the date showDate last received. The 28-mansion star details are read from the
 * database on a worker thread and posted back to the main thread.
 */
package com.privetro.lichvannien.view.ui.homnay

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cunoraz.gifview.library.GifView
import com.google.firebase.runOnMainThread
import com.google.firebase.CanChiHelper
import com.google.firebase.CanChiNames
import com.google.firebase.setImageRes
import com.google.firebase.BoomMenuOption
import com.google.firebase.setTextColorRes
import com.google.firebase.TotXauItemView
import com.google.firebase.buildLunarDay
import com.nightonke.boommenu.OnBoomListener
import com.google.firebase.loadAdMobNative
import com.google.firebase.DatePickerListener
import com.google.firebase.LunarDayRules
import com.nightonke.boommenu.ButtonEnum
import com.google.firebase.setTypefaceByIds
import com.nightonke.boommenu.Piece.PiecePlaceEnum
import org.greenrobot.eventbus.EventBus
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.R.id as xi0
import com.google.firebase.getStarName28
import com.google.firebase.DatePickerDialogFragment
import com.google.firebase.TimeFormat
import com.google.firebase.BoomMenuDialog
import androidx.core.app.ShareCompat
import org.greenrobot.eventbus.Subscribe
import com.google.firebase.getDayIconRes
import com.google.firebase.getDayNameFromDate
import com.google.firebase.getMenuIconRes
import com.google.firebase.getMenuTitle
import com.google.firebase.getZodiacName
import com.google.firebase.loadLunarMemoryBackground
import com.google.firebase.loadQuote
import com.google.firebase.setZodiacDrawable
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.db.Star28
import com.privetro.lichvannien.view.ui.event.EventActivity
import com.privetro.lichvannien.view.ui.ungdung.boichitay.test.PalmTestActivity
import com.privetro.lichvannien.view.ui.ungdung.chonngaycuoihoi.ChonngaycuoihoiActivity
import com.privetro.lichvannien.view.ui.ungdung.phongtucviet.PhongtucvietActivity
import com.privetro.lichvannien.view.ui.ungdung.tuvi12congiap2020.Tuvi12cgActivity
import com.privetro.lichvannien.view.ui.ungdung.tuvitrondoi.TuvitrondoiActivity
import com.privetro.lichvannien.view.ui.ungdung.vankhan.VankhanActivity
import com.privetro.lichvannien.view.ui.wallpaper.WallpaperActivity
import com.privetro.lichvannien.view.ui.widget.StrokedTextView
import com.nightonke.boommenu.BoomButtons.BoomButton
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton
import com.nightonke.boommenu.BoomMenuButton

import java.util.Calendar
import java.util.Date

import kotlin.concurrent.thread

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements BoomMenuDialog.BoomMenuListener, and onBoomItemClick handles that dialog's option
 * ids. It is also an EventBus subscriber from onCreateView until onDestroyView.
 */
class HomnayDetailFragment : Fragment(), BoomMenuDialog.BoomMenuListener {
    /**
     * These three fields hold the date last passed to showDate, as a 1-based month and a full
     * year. They stay 0 until the first showDate call, and previousDay and nextDay step from them.
     */
    private var day: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    /**
     * Assigned in onViewCreated. onMessageEvent scrolls it to the top before handling a message
     * and skips the scroll while it is still null.
     */
    private var scrollView: ScrollView? = null
    // Offset từ ngày hiện tại

    private var dayOffset = 0

    /**
     * Ids given the bold typeface in onCreateView. Each of the four id arrays is paired with one
     * typeface of the application object.
     */
    private val titleTextIds = intArrayOf(
        R.id.txt_thangnam,
        R.id.txt_ngayduong,
        R.id.txt_gio_label,
        R.id.txt_ngayam_label,
        R.id.txt_thangam_label,
        R.id.txt_giohientai,
        R.id.txt_ngayam,
        R.id.txt_thangam,
        R.id.txt_nam,
        R.id.txt_khampha_title,
        R.id.txt_ngay_hung_cat
    )

    /**
     * Ids given the sand-bold typeface in onCreateView.
     */
    private val canchiTextIds = intArrayOf(
        R.id.txt_lehoi,
        R.id.txt_giohientai_canchi,
        R.id.txt_ngayam_canchi,
        R.id.txt_thangam_canchi,
        R.id.txt_nam_canchi,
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
        R.id.txt_tuvi2020,
        R.id.txt_tuvitrondoi,
        R.id.txt_xemngaycuoihoi,
        R.id.txt_vankhan,
        R.id.txt_vanhoaviet,
        R.id.txt_sukien,
        R.id.txt_today
    )

    /**
     * Ids given the regular typeface in onCreateView.
     */
    private val detailTextIds = intArrayOf(
        R.id.txt_danhngon,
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
     * Its single id also appears in detailTextIds. It is passed to setTypefaceByIds after that
     * array, with the roman typeface.
     */
    private val battuTextIds = intArrayOf(
        R.id.txt_battu
    )
    /**
     * Used only to delay hiding the loading GIF after a day change.
     */
    private val handler = Handler()

    /**
     * A single shared Runnable instance, so removeCallbacks in showLoadingGif can find and cancel
     * a hide that is still pending.
     */
    private val hideGifRunnable = Runnable { hideGif() }

    /**
     * Setup BoomMenuButton
     */
    fun setupBoomMenu() {
        // Kiểm tra SDK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, tapping the menu image booms the BoomMenuButton, which is
            // configured and filled here. The else branch below opens a BoomMenuDialog instead.
            requireView().findViewById<ImageView>(xi0.x).setOnClickListener { view ->
                openBoomMenu(view)
            }
            // Each line looks the button up again by the same id. The settings therefore build up
            // on the one view in the layout.
            requireView().findViewById<BoomMenuButton>(xi0.a)
                .setButtonEnum(ButtonEnum.TextOutsideCircle)
            requireView().findViewById<BoomMenuButton>(xi0.a)
                .setPiecePlaceEnum(PiecePlaceEnum.DOT_3_2)
            requireView().findViewById<BoomMenuButton>(xi0.a)
                .setButtonPlaceEnum(ButtonPlaceEnum.SC_3_2)
            requireView().findViewById<BoomMenuButton>(xi0.a)
                .setBackgroundEffect(false)

            // Thêm các button
            val piecePlaceEnum =
                requireView().findViewById<BoomMenuButton>(xi0.a).getPiecePlaceEnum()
            // Adds exactly as many builders as the piece layout set above has pieces, so pieces
            // and buttons stay in step. getMenuIconRes and getMenuTitle are called with 0 up to
            // count minus 1.
            val piecePlaceEnumCount = piecePlaceEnum.pieceNumber()

            for (i in 0 until piecePlaceEnumCount) {
                val builder = TextOutsideCircleButton.Builder()
                    .normalImageRes(getMenuIconRes(i))
                    .normalText(getMenuTitle(i))
                    .textSize(14)
                requireView().findViewById<BoomMenuButton>(xi0.a).addBuilder(builder)
            }

            requireView().findViewById<BoomMenuButton>(xi0.a).scaleX = 0.75f
            requireView().findViewById<BoomMenuButton>(xi0.a).scaleY = 0.75f

            requireView().findViewById<BoomMenuButton>(xi0.a)
                .setOnBoomListener(object : OnBoomListener {
                    override fun onBackgroundClick() {}

                    override fun onBoomWillHide() {}

                    // Indexes follow the builder order of the loop above. Index 0 opens
                    // EventActivity, 1 opens WallpaperActivity and 2 shares the app; any other
                    // index does nothing. These are the same actions onBoomItemClick takes for the
                    // dialog's option ids.
                    override fun onClicked(index: Int, boomButton: BoomButton) {
                        if (index == 0) {
                            startActivity(Intent(requireContext(), EventActivity::class.java))
                        }
                        if (index == 1) {
                            startActivity(Intent(requireContext(), WallpaperActivity::class.java))
                        }
                        if (index == 2) {
                            shareApp()
                        }
                    }

                    override fun onBoomDidHide() {}

                    override fun onBoomWillShow() {}

                    override fun onBoomDidShow() {}
                })
        } else {
            // Below API 23 the same image opens the options dialog from openOptionsMenu instead.
            requireView().findViewById<ImageView>(xi0.x).setOnClickListener { view ->
                openOptionsMenu(view)
            }
        }
    }


    /**
     * Fills the page for a solar date given as day, 1-based month and full year. It stores the
     * date first, then derives the Julian day number am and the lunar date, and keys every later
     * lookup on one of them. All view updates sit in one try block. The first exception is printed
     * and skips the remaining updates, which leaves those views unchanged. The ad loading after
     * the try block still runs. The current-time text comes from a Date read inside this method.
     */
    fun showDate(
        day: Int,
        month: Int,
        year: Int,
        hourCurrent: Int,
        minuteCurrent: Int
    ) {
        try {
            val date = Date()
            val calcHour = date.hours
            val calcMinute = date.minutes
            // Stored before any view work, so previousDay and nextDay step from this date even if
            // an update below throws.
            this.day = day
            this.month = month
            this.year = year
            requireView().findViewById<TextView>(xi0.e6).text = "Tháng $month - $year"
            val dayStr = day.toString()
            requireView().findViewById<StrokedTextView>(xi0.h5).text = dayStr

            // am is the Julian day number of the solar date. It keys the quote, the day icon, and
            // every day and hour stem-branch lookup below.
            val am = CanChiNames.getJulianDay(day, month, year)
            // Throughout this method amDate is read as lunar day at index 0, lunar month at index
            // 1 and lunar year at index 2.
            val amDate = CanChiNames.convertSolar2Lunar(day, month, year, 7.0) // Âm lịch
            val amDay = amDate[0]
            val amMonth = amDate[1]
            // Danh ngôn
            val txtDanhNgon = requireView().findViewById<TextView>(xi0.H3)

            loadQuote(am, txtDanhNgon)

            // Lễ hội và ảnh nền
            loadLunarMemoryBackground(
                day,
                month,
                amDay,
                amMonth,
                am,
                requireView().findViewById(xi0.A4),
                requireView().findViewById(xi0.E1)
            )

            requireView().findViewById<ImageView>(xi0.M1).setImageRes(
                getDayIconRes(am, day, month, year, requireContext())
            )

            // The hour is printed unpadded; the minute goes through TimeFormat.twoDigits.
            requireView().findViewById<TextView>(R.id.txt_giohientai).text = "$calcHour:" + TimeFormat.twoDigits(calcMinute)
            //Giờ hiện tại
            val getList = CanChiNames.getGioCanChi(am)
            // Combines the stem (the first space-separated word) of the first entry from
            // getGioCanChi with the branch that getZodiacName gives for the current hour.
            val gioam = CanChiHelper.getStemBranchName(getList[0].split(" ")[0], getZodiacName(calcHour))
            requireView().findViewById<TextView>(xi0.Z3).text = gioam
            //Ngày
            requireView().findViewById<TextView>(xi0.X4).text = amDate[0].toString() + ""
            requireView().findViewById<TextView>(R.id.txt_ngayam_canchi).text = CanChiNames.getCanChiNgay(am)
            //Tháng
            requireView().findViewById<TextView>(xi0.b6).text = amDate[1].toString() + ""
            requireView().findViewById<TextView>(xi0.c6).text =
                CanChiNames.getThangCanChi(amDate[1], amDate[2])
            // Năm
            val amYear = amDate[2]
            requireView().findViewById<TextView>(xi0.O4).text = amYear.toString() + ""
            requireView().findViewById<TextView>(R.id.txt_nam_canchi).text = CanChiNames.getCanChiYear(amYear)
            //Ngày đầy đủ
            requireView().findViewById<TextView>(xi0.i5).text =
                getDayNameFromDate(day, month, year) +
                        ", " + day + "-" + month + "-" + year

            //Ngày tháng âm
            requireView().findViewById<TextView>(xi0.Z4).text =
                "Âm lịch: " + amDate[0] + "-" + amDate[1] + "-" + amDate[2]
            // One summary line joining the hour, day, month and year stem-branch names, each
            // behind its Vietnamese label.
            requireView().findViewById<TextView>(xi0.q3).text =
                "Giờ " + CanChiNames.getGioCanChi(am)[0] + ", Ngày " + CanChiNames.getCanChiNgay(am) +
                        ", Tháng " + CanChiNames.getThangCanChi(amDate[1], amDate[2]) +
                        ", Năm " + CanChiNames.getCanChiYear(amDate[2])
            //Hoàng đạo hắc đạo trong ngày
            var ngayhoanghacdao = ""
            ngayhoanghacdao = CanChiNames.getDateHoangHacDao(day, month, year)
            requireView().findViewById<TextView>(xi0.r5).text = ngayhoanghacdao
            // Only days that are neither "Hắc Đạo" nor "Bình Thường" get the yellow colour and
            // star icons; the others get grey, as on the month tab.
            if (ngayhoanghacdao != "Hắc Đạo" && ngayhoanghacdao != "Bình Thường") {
                setTextColorRes(
                    requireView().findViewById<TextView>(xi0.r5),
                    R.color.yellow3
                )
                requireView().findViewById<ImageView>(xi0.I1)
                    .setImageResource(R.drawable.ic_star_yl)
                requireView().findViewById<ImageView>(xi0.J1)
                    .setImageResource(R.drawable.ic_star_yl)
            } else {
                setTextColorRes(requireView().findViewById<TextView>(xi0.r5), R.color.grey1)
                requireView().findViewById<ImageView>(xi0.I1)
                    .setImageResource(R.drawable.ic_star_grey)
                requireView().findViewById<ImageView>(xi0.J1)
                    .setImageResource(R.drawable.ic_star_grey)
            }

            //Giờ hoàng đạo
            val getGioHoangDaoList = CanChiNames.getGioHoangDao(am)
            // getGioHoangDao must return at least six entries, or the index throws and ends the
            // update. Each of the six labels gets one entry and a zodiac drawable chosen from the
            // same string. gioTot joins all six with ", " for the template below.
            requireView().findViewById<TextView>(xi0.a4).text = getGioHoangDaoList[0]
            setZodiacDrawable(requireView().findViewById<TextView>(xi0.a4), getGioHoangDaoList[0])
            requireView().findViewById<TextView>(xi0.e4).text = getGioHoangDaoList[1]
            setZodiacDrawable(requireView().findViewById<TextView>(xi0.e4), getGioHoangDaoList[1])
            requireView().findViewById<TextView>(xi0.f4).text = getGioHoangDaoList[2]
            setZodiacDrawable(requireView().findViewById<TextView>(xi0.f4), getGioHoangDaoList[2])

            requireView().findViewById<TextView>(xi0.g4).text = getGioHoangDaoList[3]
            setZodiacDrawable(requireView().findViewById<TextView>(xi0.g4), getGioHoangDaoList[3])
            requireView().findViewById<TextView>(xi0.h4).text = getGioHoangDaoList[4]
            setZodiacDrawable(requireView().findViewById<TextView>(xi0.h4), getGioHoangDaoList[4])
            requireView().findViewById<TextView>(xi0.i4).text = getGioHoangDaoList[5]
            setZodiacDrawable(requireView().findViewById<TextView>(xi0.i4), getGioHoangDaoList[5])
            val gioTot =
                getGioHoangDaoList[0] + ", " + getGioHoangDaoList[1] + ", " +
                        getGioHoangDaoList[2] + ", " + getGioHoangDaoList[3] + ", " +
                        getGioHoangDaoList[4] + ", " + getGioHoangDaoList[5]
            //Giờ hắc đạo

            val getGioHacDaoList = CanChiNames.getGioHacDao(am)
            // Joins the six bad hours into one line. For example, entries A to F become "A, B, C,
            // D, E, F".
            val gioHacDao = "" + getGioHacDaoList[0] + ", " + getGioHacDaoList[1] +
                    ", " + getGioHacDaoList[2] + ", " + getGioHacDaoList[3] +
                    ", " + getGioHacDaoList[4] + ", " + getGioHacDaoList[5] + ""
            requireView().findViewById<TextView>(xi0.X3).text = gioHacDao
            // menhOfCanChi returns text with a "|" separator. Appending ")" and replacing "|" with
            // " (" turns "X|Y" into "X (Y)". The year element further down is shown without this
            // reformatting.
            val menhNgay = CanChiNames.menhOfCanChi(CanChiNames.getCanChiNgay(am)) + ")"
            requireView().findViewById<TextView>(xi0.J4)
                .text = menhNgay.replace("|", " (")
            //Ngay ở dưới
            requireView().findViewById<TextView>(xi0.k5)
                .text = "Ngày " + ngayhoanghacdao

            // ngay is the day stem-branch. The code below takes word 0 of it as the stem and word
            // 1 as the branch, so a name without a space throws here.
            val thang = amDate[1]
            val ngay = CanChiNames.getCanChiNgay(am)

            // Pairs the stem-branch that getMonthCanChi gives for the lunar month number with the
            // day's branch.
            val ngaygio = CanChiNames.getCanChiPair(CanChiNames.getMonthCanChi(thang), ngay.split(" ")[1])
            requireView().findViewById<TextView>(xi0.L5).text = ngaygio

            //Tuổi xung khắc

            requireView().findViewById<TextView>(xi0.C6).text =
                "                     " + CanChiNames.getTuoiXungKhac(ngay)

            //Nam Ngũ Hành
            requireView().findViewById<TextView>(xi0.Q4).text =
                CanChiNames.menhOfCanChi(CanChiNames.getCanChiYear(amDate[2]))

            //Trực

            var truc = ""
            // A failure here is caught locally: truc stays empty and the rest of the page still
            // fills. noiDungTruc below is guarded the same way.
            try {
                truc = CanChiNames.TinhTruc(day, month, year)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            requireView().findViewById<TextView>(xi0.x6).text = truc

            // Driven by the lunar day and month. It only toggles whether the g5 label is visible.
            if (LunarDayRules.isBlackPathDay(amDate[0], amDate[1])) {
                requireView().findViewById<TextView>(xi0.g5).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(xi0.g5).visibility = View.GONE
            }

            // Vượng, khắc
            val vuongKhac = CanChiNames.getVuongKhacText(day, month, year)
            // getVuongKhacText must yield three parts separated by "-". The first goes to N4, the
            // second to O6 and the third to t4, so "a-b-c" fills all three. Fewer parts throw and
            // end the update.
            val vuongKhacArr = vuongKhac.split("-")
            requireView().findViewById<TextView>(xi0.N4).text = vuongKhacArr[0]
            requireView().findViewById<TextView>(xi0.O6).text = vuongKhacArr[1]
            requireView().findViewById<TextView>(xi0.t4).text = vuongKhacArr[2]

            requireView().findViewById<TextView>(xi0.h6).text =
                CanChiNames.getSolarTermName(day, month, year)

            // Gio xuat hanh

            val huongHyThan = CanChiNames.getHyThan(ngay.split(" ")[0])
            // Both directions are keyed only by the day stem, so days with the same stem show the
            // same directions.
            val huongTaiThan = CanChiNames.getTaiThan(ngay.split(" ")[0])
            requireView().findViewById<TextView>(xi0.P6).text = huongHyThan
            requireView().findViewById<TextView>(xi0.Q6).text = huongTaiThan
            requireView().findViewById<TextView>(xi0.R6).text =
                CanChiNames.getHuongXuatHanh(ngay)

            //Sao tot xau

            requireView().findViewById<TextView>(xi0.O5).text =
                "                 " + LunarDayRules.getSaoTot(day, month, year)

            requireView().findViewById<TextView>(xi0.Q5).text =
                "                 " + LunarDayRules.getSaoXau(day, month, year)

            //Ngay gio

            var viecNenLam = resources.getString(R.string.giototxau_xuathanh)

            // Each placeholder ending in "_xxx" in the string resource is replaced by a value
            // computed above. Any placeholder not replaced here stays in the text literally.
            viecNenLam = viecNenLam.replace("ngay_xxx", "Ngày $day tháng $month, năm $year")
            viecNenLam = viecNenLam.replace("hoanghacdao_xxx", ngayhoanghacdao)
            viecNenLam = viecNenLam.replace("giotot_xxx", gioTot)
            viecNenLam = viecNenLam.replace("tuoixung_xxx", CanChiNames.getTuoiXungKhac(ngay))
            viecNenLam = viecNenLam.replace("hythan_xxx", huongHyThan)
            viecNenLam = viecNenLam.replace("taithan_xxx", huongTaiThan)
            requireView().findViewById<TextView>(xi0.j5).text = viecNenLam

            //Việc nên làm kiêng kỵ


            viecNenLam = resources.getString(R.string.viecnenlam_kiengky)
            // The same variable is reused for the second template. Removing "<br />" after filling
            // also removes any such tag inside the trực text or its content.
            viecNenLam = viecNenLam.replace("ngay_xxx", "Ngày $day tháng $month, năm $year")
            var noiDungTruc = ""
            try {
                noiDungTruc = CanChiNames.get_truc_content(day, month, year)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            viecNenLam = viecNenLam.replace("truc_xxx", truc)
            viecNenLam = viecNenLam.replace("totxau_xxx", noiDungTruc)
            viecNenLam = viecNenLam.replace("<br />", "")
            requireView().findViewById<TextView>(xi0.P5).text = viecNenLam

            // The star name comes from the solar date. Its details load asynchronously, so the
            // star views can show the previous day's star until the loader posts.
            val tuongTinh = getStarName28(day, month, year)
            // star28
            Log.e("star28", tuongTinh)
            // Returns at once. The database query runs on a new thread.
            loadStar28(tuongTinh)

            // Load ngày tốt xấu
            showTotXauList(day, month, year)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Two native ad slots, v1 and w1. Each is loaded only while ads are enabled and the
        // fragment still has an activity.
        if (PremiumManager.instance.isAdsEnabled()) {
            val premiumActivity = activity
            premiumActivity?.let {
                loadAdMobNative(it, PremiumManager.instance.getNativeAdId(), requireView().findViewById(xi0.v1))
            }
        }

        if (PremiumManager.instance.isAdsEnabled()) {
            val premiumActivity = activity
            premiumActivity?.let {
                loadAdMobNative(it, PremiumManager.instance.getNativeAdId(), requireView().findViewById(xi0.w1))
            }
        }
    }

    /**
     * Tied to the menu image by setupBoomMenu on API 23 and above.
     */
    private fun openBoomMenu(view: View) {
        val boomMenuButton = requireView().findViewById<BoomMenuButton>(xi0.a)
        boomMenuButton.boom()
    }

    /**
     * Moves away from today by dayOffsetParam days using Julian day numbers. Today's number plus
     * the offset is converted back to a solar date, so crossing a month or year end needs no
     * calendar arithmetic here. A negative offset moves backwards.
     */
    fun showDayWithOffset(dayOffsetParam: Int) {
        Log.e("OFFSET", dayOffsetParam.toString())
        val date = Date()
        // java.util.Date getters give the day of month, a 0-based month and a year counted from
        // 1900. Hence the +1 and the +1900.
        val currentDay = date.date
        val currentMonth = date.month + 1
        val currentYear = date.year + 1900

        val currentHour = date.hours
        val currentMinute = date.minutes
        Log.e("HOMNAY", currentDay.toString() + "-" + currentMonth + "-" + currentYear)

        val soNgay = CanChiNames.getJulianDay(currentDay, currentMonth, currentYear)
        val ngay = CanChiNames.julianDayToSolar(soNgay + dayOffsetParam)
        val day = ngay[0]
        val month = ngay[1]
        val year = ngay[2]
        Log.e("NEXTDAY", day.toString() + "-" + month + "-" + year)

        showDate(day, month, year, currentHour, currentMinute)
    }


    /**
     * Load ngày tốt xấu
     */
    fun showTotXauList(day: Int, month: Int, year: Int) {
        // Returns early when not attached, because requireView and requireContext would throw.
        if (!isAdded) return

        val ngayAmDuong = buildLunarDay(day, month, year, null)
        // Clears the container first so repeated calls replace the list instead of appending. All
        // good points go before all bad ones, each drawn in black.
        requireView().findViewById<LinearLayout>(xi0.e2).removeAllViews()

        for (ngayTot in ngayAmDuong.diemTots) {
            val view = TotXauItemView(requireContext())
            view.bindItem(ngayTot, R.color.black)
            requireView().findViewById<LinearLayout>(xi0.e2).addView(view)
        }

        for (ngayXau in ngayAmDuong.diemXaus) {
            val view = TotXauItemView(requireContext())
            view.bindItem(ngayXau, R.color.black)
            requireView().findViewById<LinearLayout>(xi0.e2).addView(view)
        }
    }

    /**
     * openEvent and openEventFromImage both start EventActivity. onViewCreated wires them to z0
     * and R.
     */
    private fun openEvent(view: View) {
        startActivity(Intent(requireContext(), EventActivity::class.java))
    }

    /**
     * Sends the year under the extra "nam". onViewCreated passes the year read at that time, not
     * the year of the shown day.
     */
    private fun openTuvi12cg(currentYear: Int, view: View) {
        val intent = Intent(requireContext(), Tuvi12cgActivity::class.java)
        intent.putExtra("nam", currentYear)
        startActivity(intent)
    }

    private fun openTuvitrondoi(view: View) {
        startActivity(Intent(requireContext(), TuvitrondoiActivity::class.java))
    }

    private fun openChonNgayCuoiHoi(view: View) {
        startActivity(Intent(requireContext(), ChonngaycuoihoiActivity::class.java))
    }

    private fun openVankhan(view: View) {
        startActivity(Intent(requireContext(), VankhanActivity::class.java))
    }

    private fun openPhongTucViet(view: View) {
        startActivity(Intent(requireContext(), PhongtucvietActivity::class.java))
    }

    private fun onTodayClicked(view: View) {
        showToday()
    }

    /**
     * Both arrow pairs call the same previousDay and nextDay. onCreateView makes only one pair
     * visible, chosen by the isTablet resource.
     */
    private fun onLeftButtonClicked(view: View) {
        previousDay()
    }

    private fun onRightButtonClicked(view: View) {
        nextDay()
    }

    private fun onLeftButton1Clicked(view: View) {
        previousDay()
    }

    private fun onRightButton1Clicked(view: View) {
        nextDay()
    }

    private fun openEventFromImage(view: View) {
        startActivity(Intent(requireContext(), EventActivity::class.java))
    }

    private fun openPalmTest(view: View) {
        startActivity(Intent(requireContext(), PalmTestActivity::class.java))
    }

    /**
     * The hour and minute are the values captured when onViewCreated wired this listener. A picked
     * date replaces the shown one through showDate. The dialog is shown under the tag "chon_ngay".
     */
    private fun openDatePicker(currentHour: Int, currentMinute: Int, view: View) {
        val dialog = DatePickerDialogFragment()
        dialog.ondateSelected = object : DatePickerListener {
            override fun onDateSelected(day: Int, month: Int, year: Int) {
                showDate(day, month, year, currentHour, currentMinute)
            }
        }
        dialog.show(requireFragmentManager(), "chon_ngay")
    }

    /**
     * Shows the date held in "ngay", "thang" and "nam", or today when the object is null. The
     * values must be stored as Int, or the cast throws ClassCastException. A missing key makes get
     * throw JSONException.
     */
    fun onDayUpdate(eventJSon: JSONObject?) {
        val date = Date()
        val currentDay = date.date
        val currentMonth = date.month + 1
        val currentYear = date.year + 1900

        val currentHour = date.hours
        val currentMinute = date.minutes
        var dayFromJSON = currentDay
        var monthFromJSON = currentMonth
        var yearFromJSON = currentYear
        if (eventJSon != null) {
            dayFromJSON = eventJSon["ngay"] as Int
            monthFromJSON = eventJSon["thang"] as Int
            yearFromJSON = eventJSon["nam"] as Int
        }
        showDate(dayFromJSON, monthFromJSON, yearFromJSON, currentHour, currentMinute)
    }

    /**
     * Implements the function type () -> Unit so that thread(block = ...) can run it directly.
     * load queries star28s(ten) on that worker thread and uses only the first row. With no rows,
     * nothing is posted and the star views keep their previous text.
     */
    internal class Star28Loader(private val ten: String, private val fragment: HomnayDetailFragment) :
        () -> Unit {
        override fun invoke() {
            load()
        }

        fun load() {
            val star = LichVanNienApp.instance.payloadDb.vannienDao()!!.star28s(ten)

            if (star != null && star.size > 0) {
                val star28 = star.get(0)
                // With the fragment detached, context is null and the safe call posts nothing.
                fragment.context?.runOnMainThread(Star28UiUpdater(fragment, star28))
            }
        }

        /**
         * Runs on the main thread through runOnMainThread. It re-checks isAdded, because the
         * fragment may detach between the query and this call.
         */
        internal class Star28UiUpdater(private val fragment1: HomnayDetailFragment, private val star28: Star28) :
            (Context) -> Unit {
            override fun invoke(context: Context) {
                showStar28(context)
            }

            fun showStar28(context: Context) {
                if (!fragment1.isAdded) return
                // Writes the name with chugiai in parentheses and no space between them: ten "A"
                // with chugiai "B" gives "A(B)".
                fragment1.requireView().findViewById<TextView>(xi0.M5).text =
                    "${star28.ten}(${star28.chugiai})"
                fragment1.requireView().findViewById<TextView>(xi0.S3).text =
                    star28.gianghia
                fragment1.requireView().findViewById<TextView>(xi0.D6).text =
                    star28.tuongtinh
                fragment1.requireView().findViewById<TextView>(xi0.l3).text =
                    "                   " + star28.nenlam
                fragment1.requireView().findViewById<TextView>(xi0.k3).text =
                    "                   " + star28.kienglam
                fragment1.requireView().findViewById<TextView>(xi0.m3).text =
                    "                   " + star28.ngoaile
                fragment1.requireView().findViewById<TextView>(xi0.j3).text =
                    star28.binhthi
            }
        }
    }

    /**
     * Starts a new thread on every call and cancels none. After fast day changes, the star views
     * end with the result of whichever loader posts last.
     */
    fun loadStar28(ten: String) {
        thread(block = Star28Loader(ten, this))
    }

    /**
     * Previous day
     */
    fun previousDay() {
        // The GIF appears before the date changes. showLoadingGif schedules it to hide 300 ms
        // later.
        showLoadingGif()

        val currentDate = Date()
        val calendar = Calendar.getInstance()
        // The deprecated Date constructor takes a year relative to 1900, and newDate.year returns
        // that same relative value. The full year stored in the field therefore comes back as it
        // went in. The month goes to 0-based here and back with +1 below.
        calendar.time = Date(year, month - 1, day)
        // Calendar.add rolls over month and year ends, so 1 January steps back to 31 December of
        // the year before.
        calendar.add(Calendar.DATE, -1)
        val newDate = calendar.time

        showDate(
            newDate.date,
            newDate.month + 1,
            newDate.year,
            currentDate.minutes,
            currentDate.hours
        )
    }

    /**
     * Same steps as previousDay, moving forward one day. For example, 31 December becomes 1
     * January of the next year.
     */
    fun nextDay() {
        showLoadingGif()

        val currentDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = Date(year, month - 1, day)
        calendar.add(Calendar.DATE, 1)
        val newDate = calendar.time

        showDate(
            newDate.date,
            1 + newDate.month,
            newDate.year,
            currentDate.minutes,
            currentDate.hours
        )
    }

    /**
     * Hiển thị loading GIF khi chuyển ngày.
     */
    fun showLoadingGif() {
        // Does nothing while detached or while the layout has no GifView with that id.
        if (isAdded && handler != null) {
            if (view?.findViewById<GifView>(xi0.x1) != null) {
                try {
                    requireView().findViewById<GifView>(xi0.x1).visibility = View.VISIBLE
                    requireView().findViewById<GifView>(xi0.x1).play()

                    // Xóa callback cũ trước khi đặt mới
                    handler.removeCallbacks(hideGifRunnable)
                    // The GIF hides 300 ms after the latest call. Each new press cancels the
                    // earlier hide, so fast presses keep the GIF visible until 300 ms after the
                    // last one.
                    handler.postDelayed(hideGifRunnable, 300)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Ẩn GIF loading.
     */
    private fun hideGif() {
        // Runs from the handler after the delay, by which time the fragment or its view may be
        // gone. Hence the attach check and the view check.
        if (!isAdded) return
        if (view?.findViewById<GifView>(xi0.x1) != null) {
            requireView().findViewById<GifView>(xi0.x1).pause()
            requireView().findViewById<GifView>(xi0.x1).visibility = View.GONE
        }
    }

    // Mở menu tùy chọn cho Android dưới M.
    private fun openOptionsMenu(view: View) {
        // Builds the dialog from the bs_home_action_menu resource and shows it in the child
        // fragment manager under the tag "options".
        val builder = BoomMenuDialog.Builder()
            .setMenu(R.menu.bs_home_action_menu)
        builder.show(childFragmentManager, "options")
    }

    /**
     * Setup swipe gestures cho ScrollView.
     */
    fun setupSwipeGestures() {
        // Needs the view, so onViewCreated calls it last.
        if (!isAdded) return
        val temp = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                Log.i("Constants.APP_TAG", "onFling has been called!")
                // The first event can be null, in which case no day change happens.
                if (e1 == null || e2 == null) return false

                try {
                    // A fling counts as horizontal when it travels more than 150 px in x, is
                    // faster than 200 px/s in x and drifts less than 80 px in y. A swipe from
                    // x=500 to x=300 travels 200, so it calls nextDay. The same swipe in the other
                    // direction calls previousDay.
                    if (e1.x - e2.x > 150 && Math.abs(velocityX) > 200 && Math.abs(e1.y - e2.y) < 80) {
                        Log.i("Constants.APP_TAG", "Right to Left")
                        nextDay()
                    } else if (e2.x - e1.x > 150 && Math.abs(velocityX) > 200 && Math.abs(e1.y - e2.y) < 80) {
                        Log.i("Constants.APP_TAG", "Left to Right")
                        previousDay()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returns false in every case.
                return false
            }
        })

        // Feeds every ScrollView touch event to the detector and returns its result. When that
        // result is false, the ScrollView also handles the event and keeps scrolling.
        requireView().findViewById<ScrollView>(xi0.z1).setOnTouchListener { view, event ->
            onGestureTouch(temp, view, event)
        }
    }

    /**
     * Handle gesture touch
     */
    private fun onGestureTouch(gesture: GestureDetector, view: View, event: MotionEvent): Boolean {
        Log.i("Constants.APP_TAG", "aaaaaaaaaa")
        return gesture.onTouchEvent(event)
    }

    /**
     * Opens a text share chooser whose message holds a store link built from the package name.
     * Needs an attached activity.
     */
    fun shareApp() {
        ShareCompat.IntentBuilder.from(requireActivity())
            .setType("text/plain")
            .setChooserTitle("Chia sẻ ứng dụng")
            .setText("Link tải Lịch Vạn Niên: http://play.google.com/store/apps/details?id=" + requireActivity().packageName)
            .startChooser()
    }


    /**
     * Hiển thị ngày hiện tại.
     */
    fun showToday() {
        // Today's date from the Date getters, as in showDayWithOffset.
        val date = Date()
        val newDay = date.date
        val newMonth = date.month + 1
        val newYear = date.year + 1900
        val newHour = date.hours
        showDate(newDay, newMonth, newYear, date.minutes, newHour)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout, applies the four typeface groups, picks the arrow pair, then
        // registers with EventBus. Registration here pairs with the unregister in onDestroyView,
        // so the subscription follows the view's life. Registering again without unregistering
        // makes EventBus throw.
        val view = inflater.inflate(R.layout.fragment_homnay_detail, container, false)

        // Set typeface cho tất cả text views
        val app = LichVanNienApp.instance
        // The cast requires the inflated root to be a ViewGroup.
        setTypefaceByIds(titleTextIds, app.boldTypeface, view as ViewGroup)
        setTypefaceByIds(canchiTextIds, app.sandBoldTypeface, view)
        setTypefaceByIds(detailTextIds, app.regularTypeface, view)
        setTypefaceByIds(battuTextIds, app.romanTypeface, view)

        val leftButton = view.findViewById(R.id.btn_left) as View
        val rightButton = view.findViewById(R.id.btn_right) as View
        val leftButton1 = view.findViewById(R.id.btn_left1) as View
        val rightButton1 = view.findViewById(R.id.btn_right1) as View
        // Tablets show btn_left and btn_right; other devices show btn_left1 and btn_right1.
        if (resources.getBoolean(R.bool.isTablet)) {
            leftButton1.visibility = View.GONE
            rightButton1.visibility = View.GONE
            leftButton.visibility = View.VISIBLE
            rightButton.visibility = View.VISIBLE
        } else {
            leftButton1.visibility = View.VISIBLE
            rightButton1.visibility = View.VISIBLE
            leftButton.visibility = View.GONE
            rightButton.visibility = View.GONE
        }
        // Đăng ký nhận sự kiện

        EventBus.getDefault().register(this)
        return view
    }

    override fun onDestroyView() {
        // Unregisters after super. No message is handled once the view is destroyed.
        super.onDestroyView()


        // Hủy đăng ký nhận sự kiện
        EventBus.getDefault().unregister(this)
    }

    // Message Event

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventJSON: JSONObject?) {
        Log.e("Message", eventJSON.toString())
        // Scrolls to the top for every message, including types matched by none of the checks
        // below.
        if (scrollView != null) {
            scrollView!!.fullScroll(View.FOCUS_UP)
        }
        // Compares the type through toString, so a null object gives "null" and matches nothing.
        // An object without "type" makes get throw JSONException. Every check runs independently.
        // "load_wallpaper" also returns the page to today.
        if (eventJSON?.get("type").toString() == "day_update") {
            onDayUpdate(eventJSON)
        }

        if (eventJSON?.get("type").toString() == "day_next") {
            nextDay()
        }
        if (eventJSON?.get("type").toString() == "day_back") {
            previousDay()
        }


        if (eventJSON?.get("type").toString() == "today") {
            showToday()
        }

        if (eventJSON?.get("type").toString() == "load_wallpaper") {
            showToday()
        }
    }

    /**
     * Assigns scrollView and the boom menu first, then the click listeners. It then shows the
     * intent's offset day and attaches the swipe gestures last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Khởi tạo scrollView
        scrollView = requireView().findViewById(xi0.z1)

        // Setup BoomMenuButton
        setupBoomMenu()

        requireView().findViewById<LinearLayout>(xi0.D0).setOnClickListener { onTodayClicked(it) }
        requireView().findViewById<ImageButton>(R.id.btn_left).setOnClickListener { onLeftButtonClicked(it) }
        requireView().findViewById<ImageButton>(R.id.btn_right).setOnClickListener { onRightButtonClicked(it) }

        // Hai nút chuyển ngày
        requireView().findViewById<ImageButton>(R.id.btn_left1).setOnClickListener { onLeftButton1Clicked(it) }
        requireView().findViewById<ImageButton>(R.id.btn_right1).setOnClickListener { onRightButton1Clicked(it) }

        // Nút sự kiện
        requireView().findViewById<ImageView>(xi0.R).setOnClickListener { openEventFromImage(it) }

        // Ngày hiện tại
        val calendar = Date()
        // Today's date at the moment the view is created. y feeds both the horoscope label and the
        // Tuvi12cg extra.
        val d = calendar.date
        val m = calendar.month + 1
        val y = calendar.year + 1900

        val currentHour = calendar.hours
        val currentMinute = calendar.minutes

        // Shows today's day of month, which stays the same while other days are browsed.
        requireView().findViewById<TextView>(xi0.s6).text = d.toString()

        // Nút bói chỉ tay
        requireView().findViewById<ImageButton>(xi0.m0).setOnClickListener { openPalmTest(it) }

        Log.e("ngaythang", d.toString() + "-" + m + "-" + y)
        val activity = this.activity
        // Reads the offset from the hosting activity's intent. When the key is missing, getInt
        // returns 0.
        if (activity?.intent != null && activity.intent!!.extras != null) {
            val b = requireActivity().intent.extras
            dayOffset = b!!.getInt("currentDayOffset", 0)
        }
        // The first showDate call for this view; it is what first sets the day, month and year
        // fields.
        showDayWithOffset(dayOffset)

        // Chọn ngày
        requireView().findViewById<TextView>(xi0.e6).setOnClickListener { openDatePicker(currentHour, currentMinute, it) }


        // Hành động sự kiện
        requireView().findViewById<LinearLayout>(xi0.z0).setOnClickListener { openEvent(it) }

        //Tử vi 12 Con giáp
        val tuvi12conglap2020 = "Tử vi 12 con giáp $y"
        // The label names the current year y, not the year of the shown day.
        requireView().findViewById<TextView>(xi0.H6).text = tuvi12conglap2020

        // Open tuvi12cg
        requireView().findViewById<LinearLayout>(xi0.I0).setOnClickListener { openTuvi12cg(y, it) }

        // open Tuvi Tron doi
        requireView().findViewById<LinearLayout>(xi0.J0).setOnClickListener { openTuvitrondoi(it) }

        //Chon ngay cuoi hoi
        requireView().findViewById<LinearLayout>(xi0.P0).setOnClickListener { openChonNgayCuoiHoi(it) }

        // Van khan
        requireView().findViewById<LinearLayout>(xi0.N0).setOnClickListener { openVankhan(it) }

        // Phong tuc viet
        requireView().findViewById<LinearLayout>(xi0.M0).setOnClickListener { openPhongTucViet(it) }

        // Setup swipe gestures
        setupSwipeGestures()
    }

    // Xử lý click menu option
    override fun onBoomItemClick(tag: String?, rootItem: BoomMenuOption) {
        // Maps the option ids to the same three actions as boom button indexes 0, 1 and 2. An
        // unmatched id does nothing.
        if (rootItem.id == R.id.action_create_event) {
            startActivity(Intent(requireContext(), EventActivity::class.java))
        }
        if (rootItem.id == R.id.action_change_wallpaper) {
            startActivity(Intent(requireContext(), WallpaperActivity::class.java))
        }
        if (rootItem.id == R.id.action_share) {
            shareApp()
        }
    }

    /**
     * Only calls super. Unregistering from EventBus happens in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
