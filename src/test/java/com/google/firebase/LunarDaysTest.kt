package com.google.firebase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** LunarDays over LunarDayRules and the engine; the dates are those of the published calendar. */
@RunWith(RobolectricTestRunner::class)
class LunarDaysTest {

    private fun types(day: Int, month: Int = 2) = buildLunarDay(day, month, 2024, null).let { it.diemTots + it.diemXaus }.map { it.loai_ngay }

    @Test
    fun februaryOf2024() {
        // 10 Feb: Tết, Giáp Thìn, Kim Quỹ hoàng đạo, trực Mãn
        assertTrue(types(10).containsAll(listOf("hoangdao", "truc_tot")))
        // 11 Feb: mùng 2 tháng Giêng, Ất Tỵ: Đại Minh, Thập Ác Đại Bại, cúng dơ uế
        assertTrue(types(11).containsAll(listOf("daiminh", "thapac_daibai", "cung_doue")))
        // 12 Feb: mùng 3, Tam Nương; 14 Feb: mùng 5 tháng Giêng, Đại Nguyệt Kỵ; 22 Feb: 13 tháng Giêng, Dương Công Kỵ Nhật
        assertTrue("tamnuong_sat" in types(12))
        // 7 Mar: 27 tháng Giêng, Tam Nương; 8 Mar, the 28th, is not
        assertTrue("tamnuong_sat" in types(7, 3) && "tamnuong_sat" !in types(8, 3))
        assertTrue("dai_nguyetky" in types(14) && "nguyetky" !in types(14))
        assertTrue("duongcong_kynhat" in types(22))
        // the stars of 13 Feb (Đinh Mùi, Thiên đức in the first month) and of Tết (Không phòng)
        assertEquals("Thiên đức: Tốt mọi việc", LunarDayRules.getSaoTot(13, 2, 2024))
        assertEquals("Không phòng: Kỵ giá thú", LunarDayRules.getSaoXau(10, 2, 2024))
        // 7 Feb, Tân Sửu, in the solar year Giáp Thìn: Hoa Phấn Sáp
        assertTrue("hoaphan_sap" in types(7))

        // the month's good days: up to ten, by day of month, each scored good, none better left out
        val month = getMonthDaysForEvent(2, 2024, null)
        val good = getTopGoodDays(2, 2024)
        assertTrue(good.isNotEmpty() && good.size <= 10)
        val days = good.map { it.txt_duonglich!!.split("-")[0].toInt() }
        assertEquals(days.sorted(), days)
        assertTrue(good.all { it.totXau == 1 && it.diem!! > 30 })
        val lowest = good.minOf { it.diem!! }
        assertFalse(month.any { it.totXau == 1 && it.diem!! > lowest && it.txt_duonglich !in good.map { g -> g.txt_duonglich } })
        assertFalse(good.any { it.txt_duonglich == "14-2-2024" })
    }
}
