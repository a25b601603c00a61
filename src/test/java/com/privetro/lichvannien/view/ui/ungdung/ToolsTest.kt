package com.privetro.lichvannien.view.ui.ungdung

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cunoraz.gifview.library.GifView
import com.google.firebase.CanChiNames
import com.google.firebase.LunarDayRules
import com.google.firebase.PremiumManager
import com.google.firebase.buildLunarDay
import com.google.firebase.getStarName28
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.offMainThread
import com.privetro.lichvannien.view.ui.ungdung.lichvansu.LichvansuActivity
import com.privetro.lichvannien.view.ui.ungdung.lichvansu.LichvansuActivity2
import com.privetro.lichvannien.view.ui.ungdung.newyearcountdown.NewYearActivity
import com.privetro.lichvannien.view.ui.ungdung.tuoixaynha.TuoixaynhaActivity
import com.privetro.lichvannien.view.ui.ungdung.tuoixongdat.TuoixongdatActivity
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

/** The tools of issue 12, each opened with the Intent its tile builds, fed through its views. */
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

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun firstFootAgesWeighTheGuestAgainstTheOwnerAndTheYear() {
        val tool = open(TuoixongdatActivity::class.java)
        tool.pick(R.id.np_namsinh, 1990) // Canh Ngọ, mệnh Thổ
        tool.pick(R.id.np_namxem, 2024) // Giáp Thìn
        tool.click(R.id.btn_submit)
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
        fun build(born: Int, year: Int) = open(TuoixaynhaActivity::class.java).apply {
            pick(R.id.t2, born)
            pick(R.id.v2, year)
            click(R.id.H)
        }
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
        val tool = open(LichvansuActivity::class.java)
        tool.pick(R.id.picker_day, 10)
        tool.pick(R.id.picker_month, 2)
        tool.pick(R.id.picker_year, 2024)
        tool.click(R.id.btn_lookup)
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
}
