package com.google.firebase

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Expected values are those of the published Vietnamese lunar calendar (UTC+7). */
class LunarCalendarTest {

    @Test
    fun solarAndLunarDatesBothWays() {
        // Tết of 2023, 2024 and 2025
        for ((solar, year) in listOf(intArrayOf(22, 1, 2023) to 2023, intArrayOf(10, 2, 2024) to 2024, intArrayOf(29, 1, 2025) to 2025)) {
            assertArrayEquals(intArrayOf(1, 1, year, 0), CanChiNames.convertSolar2Lunar(solar[0], solar[1], solar[2], 7.0))
            assertArrayEquals(solar, CanChiNames.convertLunar2Solar(1, 1, year, 0, 7.0))
        }
        // at UTC+7 Tết of 2007 fell on 17 February and Tết of 1985 on 21 January (a day and a month before UTC+8's)
        assertArrayEquals(intArrayOf(1, 1, 2007, 0), CanChiNames.convertSolar2Lunar(17, 2, 2007, 7.0))
        assertArrayEquals(intArrayOf(21, 1, 1985), CanChiNames.convertLunar2Solar(1, 1, 1985, 0, 7.0))
        assertArrayEquals(intArrayOf(1, 1, 2007, 0), CanChiNames.convertSolar2Lunar(18, 2, 2007, 8.0))
        // 2023 has a leap second month, from 22 March to 19 April
        assertArrayEquals(intArrayOf(1, 2, 2023, 1), CanChiNames.convertSolar2Lunar(22, 3, 2023, 7.0))
        assertArrayEquals(intArrayOf(29, 2, 2023, 1), CanChiNames.convertSolar2Lunar(19, 4, 2023, 7.0))
        assertArrayEquals(intArrayOf(1, 3, 2023, 0), CanChiNames.convertSolar2Lunar(20, 4, 2023, 7.0))
        assertArrayEquals(intArrayOf(22, 3, 2023), CanChiNames.convertLunar2Solar(1, 2, 2023, 1, 7.0))
        assertArrayEquals(intArrayOf(20, 2, 2023), CanChiNames.convertLunar2Solar(1, 2, 2023, 0, 7.0))
        assertArrayEquals(intArrayOf(0, 0, 0), CanChiNames.convertLunar2Solar(1, 3, 2023, 1, 7.0))
        // 1 January 2000 is day 25 of month 11 of Kỷ Mão, Julian day 2451545
        assertArrayEquals(intArrayOf(25, 11, 1999, 0), CanChiNames.convertSolar2Lunar(1, 1, 2000, 7.0))
        assertEquals(2451545, CanChiNames.getJulianDay(1, 1, 2000))
        assertArrayEquals(intArrayOf(1, 1, 2000), CanChiNames.julianDayToSolar(2451545))
        assertArrayEquals(intArrayOf(1, 3, 2024), CanChiNames.julianDayToSolar(CanChiNames.getJulianDay(29, 2, 2024) + 1))
    }

    @Test
    fun canChiOfDaysMonthsYearsAndHours() {
        assertEquals("Mậu Ngọ", CanChiNames.getCanChiNgay(CanChiNames.getJulianDay(1, 1, 2000)))
        assertEquals("Canh Thìn", CanChiNames.getCanChiNgay(CanChiNames.getJulianDay(22, 1, 2023)))
        assertEquals("Mậu Tuất", CanChiNames.getCanChiNgay(CanChiNames.getJulianDay(29, 1, 2025)))
        assertEquals("Kỷ Mão", CanChiNames.getCanChiYear(1999))
        assertEquals("Quý Mão", CanChiNames.getCanChiYear(2023))
        assertEquals("Ất Tỵ", CanChiNames.getCanChiYear(2025))
        assertEquals("Bính Dần", CanChiNames.getThangCanChi(1, 2024))
        assertEquals("Bính Tý", CanChiNames.getThangCanChi(11, 1999))
        assertEquals("Hoả - Phú Đăng Hỏa|Lửa đèn", CanChiNames.menhOfCanChi("Giáp Thìn"))
    }

    @Test
    fun tetOf2024() {
        // Ngày Giáp Thìn, Kim Quỹ hoàng đạo; hours from Giáp Tý; hoàng đạo hours Dần, Thìn, Tỵ, Thân, Dậu, Hợi
        val jd = CanChiNames.getJulianDay(10, 2, 2024)
        assertEquals("Giáp Thìn", CanChiNames.getCanChiNgay(jd))
        assertEquals("Kim Quỹ", CanChiNames.getCanChiPair(CanChiNames.getMonthCanChi(1), "Thìn"))
        assertEquals("Hoàng Đạo", CanChiNames.getDateHoangHacDao(10, 2, 2024))
        assertEquals("Giáp Tý", CanChiNames.getGioCanChi(jd)[0])
        assertArrayEquals(
            arrayOf("Bính Dần (3h-5h)", "Mậu Thìn (7h-9h)", "Kỷ Tỵ (9h-11h)", "Nhâm Thân (15h-17h)", "Quý Dậu (17h-19h)", "Ất Hợi (21h-23h)"),
            CanChiNames.getGioHoangDao(jd)
        )
        // Lập xuân began on 4 February 2024 at 16:27 (UTC+7)
        assertEquals("Đại hàn (Rét đậm)", CanChiNames.getSolarTermName(3, 2, 2024))
        assertEquals("Lập xuân (Bắt đầu mùa xuân)", CanChiNames.getSolarTermName(4, 2, 2024))
    }

    @Test
    fun sixHarmoniesAndSixHarmsOfTheBranches() {
        // lục hợp: Ngọ with Mùi; lục hại: Dậu with Tuất
        assertTrue("ngọ-Lục hợp" in CanChiHelper.getBranchRelations("mùi").first)
        assertTrue("tuất-Lục hại" in CanChiHelper.getBranchRelations("dậu").second)
    }
}
