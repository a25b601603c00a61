/*
 * Shows the full almanac reading for one solar date and lets the user swipe to step between days.
 * onCreateView inflates the layout and applies three typefaces. onViewCreated takes the date from
 * the arguments or the activity extras, renders it with showDate, loads two native ad slots and
 * installs the swipe detector. showDate fills every field from CanChiNames and LunarDayRules, then
 * showTotXauList rebuilds the good and bad list, and a background database query fills the 28-star
 * fields afterwards. Swipes only post day_back or day_next JSONObjects on EventBus. The date
 * actually changes only when a change_date event reaches onMessageEvent, which happens only
 * between onStart and onStop.
 */
package com.privetro.lichvannien.view.ui.day

import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.CanChiNames
import com.google.firebase.setTextColorRes
import com.google.firebase.TotXauItemView
import com.google.firebase.buildLunarDay
import com.google.firebase.loadAdMobNative
import com.google.firebase.LunarDayRules
import com.google.firebase.getDayNameFromDate
import org.greenrobot.eventbus.EventBus
import com.google.firebase.PremiumManager
import com.google.firebase.getStarName28
import com.privetro.lichvannien.LichVanNienApp
import com.google.firebase.setTypefaceByIds
import com.google.firebase.setZodiacDrawable
import com.privetro.lichvannien.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.google.firebase.runOnMainThread
import org.json.JSONObject
import java.util.Date
import kotlin.concurrent.thread

class DayDetailFragment : Fragment() {

    /**
     * These hold the date last passed to showDate. They are assigned before any view work, so they
     * keep that date even if rendering later throws.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    companion object {
        /**
         * Returns the detector's own result. Because onDown returns true, the detector reports
         * ACTION_DOWN as handled, so the root keeps receiving the rest of the gesture and onFling
         * can fire.
         */
        private fun forwardTouchEvent(gestureDetector: GestureDetector, v: View, event: MotionEvent): Boolean {
            Log.i("Constants.APP_TAG", "aaaaaaaaaa")
            return gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * Only posts a request with type day_back. This fragment's date changes only when a
     * change_date event later arrives in onMessageEvent.
     */
    fun goToPreviousDay() {
        Log.e("aaaa", "back")
        val dataSend = JSONObject()
        dataSend.put("type", "day_back")
        EventBus.getDefault().post(dataSend)
    }

    /**
     * Mirror of goToPreviousDay, posting type day_next instead.
     */
    fun goToNextDay() {
        Log.e("aaaa", "next")
        val dataSend = JSONObject()
        dataSend.put("type", "day_next")
        EventBus.getDefault().post(dataSend)
    }

    /**
     * Runs the star28s lookup on a new thread and renders only the first row. A null or empty
     * result leaves the 28-star fields as they were, so text from a previously shown date can
     * remain.
     */
    fun loadStar28Info(ten: String) {
        thread {
            val list = LichVanNienApp.instance.payloadDb.vannienDao()!!.star28s(ten)
            if (list != null && list.size > 0) {
                val s = list[0]
                (context ?: return@thread).runOnMainThread {
                    // The view can be destroyed while the query runs, so requireView would throw
                    // here without this check.
                    if (view == null) return@runOnMainThread
                    requireView().findViewById<TextView>(R.id.txt_sao28).text = "${s.ten}(${s.chugiai})"
                    requireView().findViewById<TextView>(R.id.txt_giainghia).text = s.gianghia
                    requireView().findViewById<TextView>(R.id.txt_tuongtinh).text = s.tuongtinh
                    // The run of spaces is part of the displayed text, the same padding used on
                    // the other padded fields in showDate.
                    requireView().findViewById<TextView>(R.id.txt_28_nenlam).text = "                   ${s.nenlam}"
                    requireView().findViewById<TextView>(R.id.txt_28_kienglam).text = "                   ${s.kienglam}"
                    requireView().findViewById<TextView>(R.id.txt_28_ngoaile).text = "                   ${s.ngoaile}"
                    requireView().findViewById<TextView>(R.id.txt_28_binhthi).text = s.binhthi
                }
            }
        }
    }

    /**
     * One try block wraps all the field filling. The first exception, including requireView
     * failing when there is no view, silently leaves every later field unchanged, while
     * showTotXauList still runs after the catch.
     */
    fun showDate(d: Int, m: Int, y: Int) {
        try {
            year = y
            month = m
            day = d

            // jd drives the hour can-chi, the day can-chi and the good and bad hour lists below.
            val jd = CanChiNames.getJulianDay(d, m, y)
            // 7.0 is the time zone offset (UTC+7)
            val arrNgayAm = CanChiNames.convertSolar2Lunar(d, m, y, 7.0)

            requireView().findViewById<TextView>(R.id.txt_ngayduong_full).text =
                getDayNameFromDate(d, m, y) + ", $d-$m-$y"
            // As used below, index 0 is the lunar day, 1 the lunar month and 2 the lunar year.
            requireView().findViewById<TextView>(R.id.txt_ngayam_full).text =
                "\u00c2m l\u1ecbch: ${arrNgayAm[0]}-${arrNgayAm[1]}-${arrNgayAm[2]}"
            // Only the first element of getGioCanChi is shown as the hour.
            requireView().findViewById<TextView>(R.id.txt_battu).text =
                "Gi\u1edd " +
                    "${CanChiNames.getGioCanChi(jd)[0]}, " +
                    "Ng\u00e0y ${CanChiNames.getCanChiNgay(jd)}, " +
                    "Th\u00e1ng ${CanChiNames.getThangCanChi(arrNgayAm[1], arrNgayAm[2])}, " +
                    "N\u0103m ${CanChiNames.getCanChiYear(arrNgayAm[2])}"

            val lbHoangHacDao = CanChiNames.getDateHoangHacDao(d, m, y)
            requireView().findViewById<TextView>(R.id.txt_ngaytotxau).text = lbHoangHacDao

            // The yellow color and star icons are set only when the label is neither of these two
            // values; otherwise grey, as on the month tab.
            if (lbHoangHacDao != "H\u1eafc \u0110\u1ea1o" &&
                lbHoangHacDao != "B\u00ecnh Th\u01b0\u1eddng"
            ) {
                setTextColorRes(
                    requireView().findViewById<TextView>(R.id.txt_ngaytotxau),
                    R.color.yellow3
                )
                requireView().findViewById<ImageView>(R.id.section_hoang_hac_dao_icon)
                    .setImageResource(R.drawable.ic_star_yl)
                requireView().findViewById<ImageView>(R.id.section_hoang_hac_dao_icon2)
                    .setImageResource(R.drawable.ic_star_yl)
            } else {
                setTextColorRes(requireView().findViewById<TextView>(R.id.txt_ngaytotxau), R.color.grey1)
                requireView().findViewById<ImageView>(R.id.section_hoang_hac_dao_icon)
                    .setImageResource(R.drawable.ic_star_grey)
                requireView().findViewById<ImageView>(R.id.section_hoang_hac_dao_icon2)
                    .setImageResource(R.drawable.ic_star_grey)
            }

            // At least six entries are needed. A shorter array throws at the index, and the outer
            // catch then skips everything after it.
            val arrGioHoangDao = CanChiNames.getGioHoangDao(jd)

            requireView().findViewById<TextView>(R.id.txt_giohoangdao1).text = arrGioHoangDao[0]
            setZodiacDrawable(requireView().findViewById<TextView>(R.id.txt_giohoangdao1), arrGioHoangDao[0])
            requireView().findViewById<TextView>(R.id.txt_giohoangdao2).text = arrGioHoangDao[1]
            setZodiacDrawable(requireView().findViewById<TextView>(R.id.txt_giohoangdao2), arrGioHoangDao[1])
            requireView().findViewById<TextView>(R.id.txt_giohoangdao3).text = arrGioHoangDao[2]
            setZodiacDrawable(requireView().findViewById<TextView>(R.id.txt_giohoangdao3), arrGioHoangDao[2])
            requireView().findViewById<TextView>(R.id.txt_giohoangdao4).text = arrGioHoangDao[3]
            setZodiacDrawable(requireView().findViewById<TextView>(R.id.txt_giohoangdao4), arrGioHoangDao[3])
            requireView().findViewById<TextView>(R.id.txt_giohoangdao5).text = arrGioHoangDao[4]
            setZodiacDrawable(requireView().findViewById<TextView>(R.id.txt_giohoangdao5), arrGioHoangDao[4])
            requireView().findViewById<TextView>(R.id.txt_giohoangdao6).text = arrGioHoangDao[5]
            setZodiacDrawable(requireView().findViewById<TextView>(R.id.txt_giohoangdao6), arrGioHoangDao[5])

            // This joined form is not displayed directly. It fills the giotot_xxx placeholder in
            // the template further down.
            val lbGioHoangDao = "${arrGioHoangDao[0]}, ${arrGioHoangDao[1]}, ${arrGioHoangDao[2]}, ${arrGioHoangDao[3]}, ${arrGioHoangDao[4]}, ${arrGioHoangDao[5]}"

            val arrGioHacDao = CanChiNames.getGioHacDao(jd)
            val lbGioHacDao = "${arrGioHacDao[0]}, ${arrGioHacDao[1]}, ${arrGioHacDao[2]}, ${arrGioHacDao[3]}, ${arrGioHacDao[4]}, ${arrGioHacDao[5]}"
            requireView().findViewById<TextView>(R.id.txt_giohacdao).text = lbGioHacDao

            // The ")" is appended before the replace, so a result shaped "A|B" becomes "A|B)" and
            // then "A (B)". Every "|" is replaced, not just the first.
            val lbMenhNgay = (CanChiNames.menhOfCanChi(CanChiNames.getCanChiNgay(jd)) + ")").replace("|", " (")
            requireView().findViewById<TextView>(R.id.txt_menhngay).text = lbMenhNgay

            requireView().findViewById<TextView>(R.id.txt_ngayhoanghacdao).text = "Ng\u00e0y $lbHoangHacDao"
            // The month can-chi comes from the lunar month alone. The day can-chi must contain a
            // space, because its second word is taken here and its first word feeds hyThan and
            // taiThan.
            val lbNguHanh = CanChiNames.getMonthCanChi(arrNgayAm[1])
            val samBatCon = CanChiNames.getCanChiNgay(jd)
            requireView().findViewById<TextView>(R.id.txt_sao).text = CanChiNames.getCanChiPair(lbNguHanh, samBatCon.split(" ")[1])
            requireView().findViewById<TextView>(R.id.txt_tuoixung).text = "                     " + CanChiNames.getTuoiXungKhac(samBatCon)
            requireView().findViewById<TextView>(R.id.txt_nam_nguhanh).text = CanChiNames.menhOfCanChi(CanChiNames.getCanChiYear(arrNgayAm[2]))

            // If TinhTruc throws, truc stays empty so the remaining fields still render.
            var truc = ""
            try {
                truc = CanChiNames.TinhTruc(d, m, y)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Visibility is set in both branches because the same fragment re-renders for each
            // change_date. Without the else, a notice from an earlier date would stay visible.
            if (LunarDayRules.isBlackPathDay(arrNgayAm[0], arrNgayAm[1])) {
                requireView().findViewById<TextView>(R.id.txt_ngayconnuoc).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.txt_ngayconnuoc).visibility = View.GONE
            }

            requireView().findViewById<TextView>(R.id.txt_truc).text = truc
            // The text must split into at least three "-" parts, used in order as season, vuong
            // and khac. Fewer parts throw and stop the rest of showDate.
            val lbKhac = CanChiNames.getVuongKhacText(d, m, y)
            val arrKhac = lbKhac.split("-")

            requireView().findViewById<TextView>(R.id.txt_mua).text = arrKhac[0]
            requireView().findViewById<TextView>(R.id.txt_vuong).text = arrKhac[1]
            requireView().findViewById<TextView>(R.id.txt_khac).text = arrKhac[2]

            requireView().findViewById<TextView>(R.id.txt_tietkhi).text = CanChiNames.getSolarTermName(d, m, y)

            val hyThan = CanChiNames.getHyThan(samBatCon.split(" ")[0])
            val taiThan = CanChiNames.getTaiThan(samBatCon.split(" ")[0])

            requireView().findViewById<TextView>(R.id.txt_xuathanh1).text = hyThan
            requireView().findViewById<TextView>(R.id.txt_xuathanh2).text = taiThan
            requireView().findViewById<TextView>(R.id.txt_xuathanh3).text = CanChiNames.getHuongXuatHanh(samBatCon)

            requireView().findViewById<TextView>(R.id.txt_saotot).text = "                 " + LunarDayRules.getSaoTot(d, m, y)
            requireView().findViewById<TextView>(R.id.txt_saoxau).text = "                 " + LunarDayRules.getSaoXau(d, m, y)

            // Each placeholder is replaced in turn, and replace changes every occurrence. A
            // placeholder absent from the resource string is simply left untouched.
            val strGioTotHuongXuatHanhFormat = resources.getString(R.string.giototxau_xuathanh)
            val strNgayDay = "Ng\u00e0y $d th\u00e1ng $m, n\u0103m $y"
            var strGioTotHuongXuatHanh = strGioTotHuongXuatHanhFormat.replace("ngay_xxx", strNgayDay)
            strGioTotHuongXuatHanh = strGioTotHuongXuatHanh.replace("hoanghacdao_xxx", lbHoangHacDao)
            strGioTotHuongXuatHanh = strGioTotHuongXuatHanh.replace("giotot_xxx", lbGioHoangDao)
            var strTuoiXungKhac = ""
            strTuoiXungKhac = CanChiNames.getTuoiXungKhac(samBatCon)
            strGioTotHuongXuatHanh = strGioTotHuongXuatHanh.replace("tuoixung_xxx", strTuoiXungKhac)
            strGioTotHuongXuatHanh = strGioTotHuongXuatHanh.replace("hythan_xxx", hyThan)
            strGioTotHuongXuatHanh = strGioTotHuongXuatHanh.replace("taithan_xxx", taiThan)

            requireView().findViewById<TextView>(R.id.txt_ngaygio_huongxuathanh).text = strGioTotHuongXuatHanh

            // Built like the template above. sTrucContent stays empty if get_truc_content throws,
            // and "<br />" is stripped because a plain TextView would show it literally.
            var stringNenLamKiengKy = resources.getString(R.string.viecnenlam_kiengky)
            stringNenLamKiengKy = stringNenLamKiengKy.replace("ngay_xxx", strNgayDay)
            var sTrucContent = ""
            try {
                sTrucContent = CanChiNames.get_truc_content(d, m, y)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            stringNenLamKiengKy = stringNenLamKiengKy.replace("truc_xxx", truc)
            stringNenLamKiengKy = stringNenLamKiengKy.replace("totxau_xxx", sTrucContent)
            stringNenLamKiengKy = stringNenLamKiengKy.replace("<br />", "")

            requireView().findViewById<TextView>(R.id.txt_saotot_nenlam).text = stringNenLamKiengKy

            // Requested last and asynchronously, so the 28-star fields update after showDate has
            // already returned.
            val star28Name = getStarName28(d, m, y)
            Log.e("star28", star28Name)
            loadStar28Info(star28Name)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Kept outside the try so the good and bad list still refreshes when a field above fails.
        showTotXauList(d, m, y)
    }

    /**
     * Returns early when the fragment is not attached, since requireView and requireContext would
     * throw.
     */
    fun showTotXauList(day: Int, month: Int, year: Int) {
        if (!isAdded) return
        val duong = buildLunarDay(day, month, year, null)
        // Clearing first makes repeated calls replace the list rather than append to it.
        requireView().findViewById<LinearLayout>(R.id.layout_ngay).removeAllViews()

        // Good items are bound with black and bad items with example_6_black, and all good items
        // are added before all bad ones.
        duong.diemTots.forEach {
            val itemView = TotXauItemView(requireContext()).apply {
                bindItem(it, R.color.black)
            }
            requireView().findViewById<LinearLayout>(R.id.layout_ngay).addView(itemView)
        }

        duong.diemXaus.forEach {
            val itemView = TotXauItemView(requireContext()).apply {
                bindItem(it, R.color.example_6_black)
            }
            requireView().findViewById<LinearLayout>(R.id.layout_ngay).addView(itemView)
        }
    }

    // The Gesture function.
    fun setupSwipeGestures(root: View) {
        val detectorListener = object : GestureDetector.SimpleOnGestureListener() {
            // Returning true here is what lets the detector see the rest of the gesture and report
            // a fling.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                Log.i("Constants.APP_TAG", "onFling has been called!")
                // Distances are in pixels and velocity in pixels per second. Example: a start x of
                // 400 and an end x of 250 gives 150 > 120, which goes to the next day if the speed
                // exceeds 200. A vertical drift above 250 cancels the swipe.
                val SWIPE_MIN_DISTANCE = 120
                val SWIPE_MAX_OFF_PATH = 250
                val SWIPE_THRESHOLD_VELOCITY = 200
                try {
                    if (Math.abs(e1.y - e2.y) > SWIPE_MAX_OFF_PATH) return false

                    // right to left swipe.
                    if (e1.x - e2.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        Log.i("Constants.APP_TAG", "Right to Left")
                        goToNextDay()
                    }
                    // left to right swipe.
                    else if (e2.x - e1.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        Log.i("Constants.APP_TAG", "Left to Right")
                        goToPreviousDay()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The day change has already been posted, so the super result is returned only as
                // the listener's value.
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        }
        val detector = GestureDetector(requireContext(), detectorListener)
        root.setOnTouchListener { view, event ->
            forwardTouchEvent(detector, view, event)
        }
    }

    /**
     * These views get the bold typeface.
     */
    private val titleViewIds = intArrayOf(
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
     * These views get the regular typeface.
     */
    private val valueViewIds = intArrayOf(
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
     * txt_battu is also in valueViewIds. Because the roman typeface is applied last in
     * onCreateView, it wins for that view.
     */
    private val battuViewIds = intArrayOf(
        R.id.txt_battu
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout's root must be a ViewGroup for this cast and for the setTypefaceByIds calls.
        val data = inflater.inflate(R.layout.fragment_day_detail, container, false)
        setTypefaceByIds(titleViewIds, LichVanNienApp.instance.boldTypeface, data as ViewGroup)
        setTypefaceByIds(valueViewIds, LichVanNienApp.instance.regularTypeface, data)
        setTypefaceByIds(battuViewIds, LichVanNienApp.instance.romanTypeface, data)
        return data
    }

    /**
     * Adds nothing beyond the default behaviour.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Receives every posted JSONObject while registered, including this fragment's own day_back
     * and day_next posts, and ignores all types except change_date.
     */
    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: JSONObject?) {
        // A null event turns into the string "null" and is ignored. A non-null event must have a
        // type key, and a change_date event must also carry day, month and year.
        if (event?.get("type").toString() == "change_date") {
            val d = event?.getInt("day")
            val m = event?.getInt("month")
            val y = event?.getInt("year")
            showDate(d!!, m!!, y!!)
        }
    }

    /**
     * Registration happens after onViewCreated has already rendered the first date, and events
     * posted while the fragment is stopped are not received.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get input from bundle
        var inputBundle: Bundle? = arguments
        // The arguments bundle takes precedence, and the activity's extras are used only when
        // there are no arguments.
        if (inputBundle == null) {
            inputBundle = activity?.intent?.extras
        }
        // The expected keys are ngay, thang and nam.
        var d: Int? = inputBundle?.getInt("ngay")
        var m: Int? = inputBundle?.getInt("thang")
        var y: Int? = inputBundle?.getInt("nam")

        // Today's date is used only when neither bundle exists. Date counts months from 0 and
        // years from 1900, hence the +1 and +1900.
        val today = Date()
        val currentDay = today.date
        val currentMonth = today.month + 1
        val currentYear = today.year + 1900

        d = d ?: currentDay
        m = m ?: currentMonth
        y = y ?: currentYear

        showDate(d, m, y)

        // The two ad slots, fl_adplaceholder and fl_adplaceholder2, are filled by separate
        // requests with the same ad id, and both are skipped when ads are disabled.
        if (PremiumManager.instance.isAdsEnabled()) {
            activity?.let { activity ->
                val nativeId = PremiumManager.instance.getNativeAdId()
                loadAdMobNative(
                    activity,
                    nativeId,
                    requireView().findViewById<ViewGroup>(R.id.fl_adplaceholder)
                )
            }
        }

        if (PremiumManager.instance.isAdsEnabled()) {
            activity?.let { activity ->
                val nativeId = PremiumManager.instance.getNativeAdId()
                loadAdMobNative(
                    activity,
                    nativeId,
                    requireView().findViewById<ViewGroup>(R.id.fl_adplaceholder2)
                )
            }
        }
        // The swipe detector is attached to the scroll container, so day swipes are recognised on
        // it.
        setupSwipeGestures(requireView().findViewById(R.id.home_scroll))
    }
}
