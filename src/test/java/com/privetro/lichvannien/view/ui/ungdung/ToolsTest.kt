package com.privetro.lichvannien.view.ui.ungdung

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.cunoraz.gifview.library.GifView
import com.cydevex.phongthuy.ListCompassActivity
import com.google.firebase.CanChiNames
import com.google.firebase.LunarDayRules
import com.google.firebase.PremiumManager
import com.google.firebase.buildCompatibility
import com.google.firebase.buildLunarDay
import com.google.firebase.getCuoiHoiDays
import com.google.firebase.getXayDungDays
import com.google.firebase.getStarName28
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.offMainThread
import com.privetro.lichvannien.view.ui.ungdung.chonngaycuoihoi.ChonngaycuoihoiActivity
import com.privetro.lichvannien.view.ui.ungdung.huongnhahoptuoi.HuongnhaActivity
import com.privetro.lichvannien.view.ui.ungdung.lichvansu.LichvansuActivity
import com.privetro.lichvannien.view.ui.ungdung.lichvansu.LichvansuActivity2
import com.privetro.lichvannien.view.ui.ungdung.newyearcountdown.NewYearActivity
import com.privetro.lichvannien.view.ui.ungdung.ngaytotxau.NgaytotxauActivity
import com.privetro.lichvannien.view.ui.ungdung.tuoixaynha.TuoixaynhaActivity
import com.privetro.lichvannien.view.ui.ungdung.tuoixongdat.TuoixongdatActivity
import com.privetro.lichvannien.view.ui.ungdung.xemtuoivochong.XemtuoivochongActivity
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime

/** The almanac tools, each opened with the Intent its tile builds, fed through its views. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    @Before
    fun premium() = PremiumManager.instance.load()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> open(tool: Class<T>): T =
        Robolectric.buildActivity(tool, Intent(LichVanNienApp.instance, tool)).setup().get().also { idle() }

    private fun Activity.pick(id: Int, value: Int) {
        findViewById<NumberPicker>(id).value = value
    }

    /** Opens the tool, sets its pickers (id to value) and presses its button. */
    private fun <T : Activity> submit(tool: Class<T>, button: Int, vararg values: Pair<Int, Int>): T =
        open(tool).apply {
            values.forEach { (id, value) -> pick(id, value) }
            click(button)
        }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun firstFootAgesWeighTheGuestAgainstTheOwnerAndTheYear() {
        // born 1990 (Canh Ngọ, mệnh Thổ), first-footing 2024 (Giáp Thìn)
        val tool = submit(TuoixongdatActivity::class.java, R.id.btn_submit, R.id.np_namsinh to 1990, R.id.np_namxem to 2024)
        assertTrue(tool.text(R.id.G4), tool.text(R.id.G4) == "Canh Ngọ")
        val hop = tool.text(R.id.A6)
        val ky = tool.text(R.id.B6)
        // Mậu Dần: Dần is tam hợp with Ngọ, Thổ beside Thổ, no clash
        assertTrue(hop, hop.contains("1998(Mậu Dần)"))
        // Ất Mão: Can hợp, but Mão is lục phá with Ngọ
        assertTrue(ky, ky.contains("1975(Ất Mão)") && !hop.contains("1975"))
        // Canh Tuất: tam hợp and Kim born of Thổ, but among the ages clashing with Giáp Thìn
        assertTrue(ky, ky.contains("1970(Canh Tuất)") && !hop.contains("1970"))
        // Nhâm Tý clashes with Canh Ngọ; Canh Tý (Thổ) has no point either way
        assertTrue(ky, ky.contains("1972(Nhâm Tý)") && !(hop + ky).contains("1960"))
        // guests of 18 to 77: born 1948 to 2007
        assertFalse(hop + ky, (hop + ky).contains("1947") || (hop + ky).contains("2008"))
    }

    @Test
    fun buildingYearShowsKimLauHoangOcTamTaiAndThaiBach() {
        fun build(born: Int, year: Int) = submit(TuoixaynhaActivity::class.java, R.id.H, R.id.t2 to born, R.id.v2 to year)
        // 35 tuổi mụ: 35 % 9 = 8 is Kim Lâu lục súc, (35 - 10) % 6 = 1 is Nhì Nghi; Ngọ meets no
        // tam tai in a Thìn year, and (35 - 13) % 9 = 4 is no Thái Bạch
        build(1990, 2024).apply {
            assertTrue(text(R.id.u4), text(R.id.u4).contains("Kim Lâu lục súc"))
            assertTrue(text(R.id.q4), text(R.id.q4).contains("Nhì Nghi"))
            assertTrue(text(R.id.Z5), text(R.id.Z5).contains("không  phạm tam tai"))
            assertTrue(text(R.id.a6), text(R.id.a6).contains("không phạm sao thái Bạch"))
            assertTrue(text(R.id.s4), text(R.id.s4).contains("các hạn: KIM LÂU, không nên"))
        }
        // 5 tuổi mụ is too young; a Tý born meets tam tai in a Thìn year
        build(2020, 2024).apply {
            assertTrue(text(R.id.q4), text(R.id.q4).contains("tuổi quá nhỏ không hợp xây nhà"))
            assertTrue(text(R.id.a6), text(R.id.a6).contains("tuổi còn quá nhỏ(5 tuổi)"))
            assertTrue(text(R.id.s4), text(R.id.s4).contains("các hạn: TAM TAI, không nên"))
        }
    }

    @Test
    fun newYearCountdownCountsToTheEnginesNextTet() {
        val today = LocalDate.now()
        val next = CanChiNames.convertSolar2Lunar(today.dayOfMonth, today.monthValue, today.year, 7.0)[2] + 1
        val (d, m, y) = CanChiNames.convertLunar2Solar(1, 1, next, 0, 7.0)
        // Robolectric plays a resource it is told of: the song, 100 ms long
        val song = "android.resource://${LichVanNienApp.instance.packageName}/${R.raw.happynewyear}"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), ShadowMediaPlayer.MediaInfo(100, 0))
        val tool = open(NewYearActivity::class.java)
        val left = Duration.between(LocalDateTime.now(), LocalDate.of(y, m, d).atStartOfDay()).seconds
        assertEquals(CanChiNames.getCanChiYear(next) + " $next", tool.text(R.id.txt_year_name))
        val shown = listOf(R.id.txt_days to 86400, R.id.txt_hours to 3600, R.id.txt_minutes to 60, R.id.txt_seconds to 1)
            .sumOf { (id, unit) -> tool.text(id).toLong() * unit }
        assertTrue("$shown vs $left", shown - left in 0..2)
        assertEquals(View.VISIBLE, tool.findViewById<GifView>(R.id.gif_view).visibility)
    }

    @Test
    fun almanacOfAChosenDateFollowsTheEngineTheRulesAndTheMansionTable() {
        val tool = submit(LichvansuActivity::class.java, R.id.btn_lookup, R.id.picker_day to 10, R.id.picker_month to 2, R.id.picker_year to 2024)
        val jd = CanChiNames.getJulianDay(10, 2, 2024)
        assertEquals("Âm lịch: 1-1-2024", tool.text(R.id.txt_ngayam_full)) // Tết Giáp Thìn
        assertTrue(tool.text(R.id.txt_battu).contains("Ngày ${CanChiNames.getCanChiNgay(jd)}, Tháng Bính Dần, Năm Giáp Thìn"))
        assertEquals(CanChiNames.getDateHoangHacDao(10, 2, 2024), tool.text(R.id.txt_ngaytotxau))
        assertEquals(CanChiNames.TinhTruc(10, 2, 2024), tool.text(R.id.txt_truc))
        assertEquals(LunarDayRules.getSaoTot(10, 2, 2024), tool.text(R.id.txt_saotot).trim())
        val day = buildLunarDay(10, 2, 2024, null)
        assertEquals(day.diemTots.size + day.diemXaus.size, tool.findViewById<LinearLayout>(R.id.ll_good_bad).childCount)
        // the mansion's row comes from vanien.db off the main thread
        val star = offMainThread { LichVanNienApp.instance.payloadDb.vannienDao()!!.star28s(getStarName28(10, 2, 2024)) }.single()
        val end = System.currentTimeMillis() + 5000
        while (tool.text(R.id.txt_tuongtinh).isEmpty() && System.currentTimeMillis() < end) idle()
        assertEquals(star.tuongtinh, tool.text(R.id.txt_tuongtinh))

        // a good-day row opens the second host on its date
        val row = Intent(LichVanNienApp.instance, LichvansuActivity2::class.java).putExtra("ngay", 9).putExtra("thang", 2).putExtra("nam", 2024)
        val second = Robolectric.buildActivity(LichvansuActivity2::class.java, row).setup().get().also { idle() }
        assertEquals("Âm lịch: 30-12-2023", second.text(R.id.txt_ngayam_full))
    }

    @Test
    fun goodDaysOfAMonthOpenTheirAlmanacAndWeddingsGoToTheirOwnTool() {
        // Xây dựng (0) in February 2024
        val tool = submit(NgaytotxauActivity::class.java, R.id.H, R.id.v2 to 0, R.id.t2 to 2, R.id.u2 to 2024)
        val good = getXayDungDays(2, 2024).first
        val list = tool.findViewById<RecyclerView>(R.id.G2)
        assertEquals(good.size, list.adapter!!.itemCount)
        list.getChildAt(0).findViewById<View>(R.id.itemView).performClick()
        val almanac = shadowOf(tool).nextStartedActivity
        assertEquals(LichvansuActivity2::class.java.name, almanac.component!!.className)
        assertEquals(good[0].txt_duonglich!!.split("-")[0].toInt(), almanac.getIntExtra("ngay", 0))
        assertEquals(2, almanac.getIntExtra("thang", 0))

        tool.pick(R.id.v2, 6) // Cưới hỏi: no list here, a pointer to the wedding tool
        tool.click(R.id.H)
        assertEquals(View.GONE, list.visibility)
        assertTrue(tool.text(R.id.p5).startsWith("Bạn có thể xem Ngày Tốt cho cưới hỏi"))
        tool.click(R.id.N)
        assertEquals(ChonngaycuoihoiActivity::class.java.name, shadowOf(tool).nextStartedActivity.component!!.className)
    }

    @Test
    fun weddingDaysWeighKimLauTheBestMonthsAndTheMonthsDays() {
        // np_day holds the year to marry in
        fun wedding(born: Int) = submit(ChonngaycuoihoiActivity::class.java, R.id.bt_decide, R.id.np_year to born, R.id.np_month to 12, R.id.np_day to 2024)
        // 30 tuổi mụ: 30 % 9 = 3 is Kim Lâu
        wedding(1995).apply {
            assertTrue(text(R.id.u4).startsWith("Năm 2024 là KIM LÂU") && text(R.id.u4).contains("(30 tuổi mụ)"))
            assertEquals(LunarDayRules.getMarriageAdvice(1995), text(R.id.f6))
            val (good, bad) = getCuoiHoiDays(12, 2024, 1995)
            assertEquals(good.size, findViewById<RecyclerView>(R.id.G2).adapter?.itemCount ?: 0)
            assertEquals(bad.size, findViewById<RecyclerView>(R.id.F2).adapter?.itemCount ?: 0)
            assertTrue(good.isNotEmpty() && bad.isNotEmpty())
        }
        // 29 tuổi mụ is no Kim Lâu
        assertEquals(View.GONE, wedding(1996).findViewById<View>(R.id.u4).visibility)
    }

    @Test
    fun houseDirectionsFollowTheBirthPalace() {
        fun directions(born: Int, gender: Int) = submit(HuongnhaActivity::class.java, R.id.btnTuoiXong, R.id.select_year to born, R.id.spinner_name to gender)
        // 1990: 1 + 9 + 9 + 0 = 19, 19 % 9 = 1: a man is Khảm (sinh khí Đông Nam, tuyệt mệnh Tây
        // Nam), a woman Cấn (sinh khí Tây Nam, tuyệt mệnh Đông Nam)
        directions(1990, 0).apply {
            assertEquals("Nam", text(R.id.S3))
            assertTrue(text(R.id.R5), text(R.id.R5).contains("Hướng Đông Nam."))
            assertTrue(text(R.id.K6), text(R.id.K6).contains("Hướng Tây Nam."))
            click(R.id.n4)
            assertEquals(ListCompassActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
        }
        directions(1990, 1).apply {
            assertTrue(text(R.id.R5), text(R.id.R5).contains("Hướng Tây Nam."))
            assertTrue(text(R.id.K6), text(R.id.K6).contains("Hướng Đông Nam."))
        }
    }

    @Test
    fun husbandAndWifeAreWeighedByTheirLunarYears() {
        // husband born 1-1-1990, wife 15-6-1992
        val tool = submit(XemtuoivochongActivity::class.java, R.id.H, R.id.t2 to 1, R.id.u2 to 1, R.id.v2 to 1990, R.id.w2 to 15, R.id.x2 to 6, R.id.y2 to 1992)
        // 1 January 1990 is before Tết: the husband is of Kỷ Tỵ
        assertEquals("5-12-1989 - Kỷ Tỵ", tool.text(R.id.a5))
        val match = buildCompatibility(1, 1, 1990, 15, 6, 1992)
        assertEquals(match.diem.toString(), tool.text(R.id.M3))
        assertEquals(match.hops!!.size + match.kys!!.size, tool.findViewById<LinearLayout>(R.id.d2).childCount)
        assertEquals(match.nhanxet, tool.text(R.id.s4))
    }
}
