package com.google.firebase

import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.sin

/**
 * The Vietnamese lunar calendar: solar and lunar dates both ways from the new moons and the sun's
 * longitude at a time zone (the calendar's own is UTC+7), Julian day numbers, and the Can Chi,
 * hours, trực, solar term, hoàng/hắc đạo and mệnh of a day. Names come from LunarCalendarTables.
 */
object CanChiNames {

    private const val DEG = PI / 180

    /** Julian day number of a Gregorian date (Julian calendar before 15 October 1582). */
    fun getJulianDay(dd: Int, mm: Int, yy: Int): Int {
        val a = (14 - mm) / 12
        val y = yy + 4800 - a
        val m = mm + 12 * a - 3
        val jd = dd + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045
        return if (jd < 2299161) dd + (153 * m + 2) / 5 + 365 * y + y / 4 - 32083 else jd
    }

    /** [day, month, year] of a Julian day number. */
    fun julianDayToSolar(jd: Int): IntArray {
        val b: Int
        val c: Int
        if (jd > 2299160) {
            val a = jd + 32044
            b = (4 * a + 3) / 146097
            c = a - b * 146097 / 4
        } else {
            b = 0
            c = jd + 32082
        }
        val d = (4 * c + 3) / 1461
        val e = c - 1461 * d / 4
        val m = (5 * e + 2) / 153
        return intArrayOf(e - (153 * m + 2) / 5 + 1, m + 3 - 12 * (m / 10), b * 100 + d - 4800 + m / 10)
    }

    /** Julian day (with fraction, UT) of the k-th new moon after 1 January 1900. */
    private fun newMoon(k: Int): Double {
        val t = k / 1236.85
        val t2 = t * t
        val t3 = t2 * t
        var jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * t2 - 0.000000155 * t3
        jd1 += 0.00033 * sin((166.56 + 132.87 * t - 0.009173 * t2) * DEG)
        val m = 359.2242 + 29.10535608 * k - 0.0000333 * t2 - 0.00000347 * t3
        val mpr = 306.0253 + 385.81691806 * k + 0.0107306 * t2 + 0.00001236 * t3
        val f = 21.2964 + 390.67050646 * k - 0.0016528 * t2 - 0.00000239 * t3
        var c1 = (0.1734 - 0.000393 * t) * sin(m * DEG) + 0.0021 * sin(2 * DEG * m)
        c1 = c1 - 0.4068 * sin(mpr * DEG) + 0.0161 * sin(DEG * 2 * mpr)
        c1 -= 0.0004 * sin(DEG * 3 * mpr)
        c1 = c1 + 0.0104 * sin(DEG * 2 * f) - 0.0051 * sin(DEG * (m + mpr))
        c1 = c1 - 0.0074 * sin(DEG * (m - mpr)) + 0.0004 * sin(DEG * (2 * f + m))
        c1 = c1 - 0.0004 * sin(DEG * (2 * f - m)) - 0.0006 * sin(DEG * (2 * f + mpr))
        c1 = c1 + 0.0010 * sin(DEG * (2 * f - mpr)) + 0.0005 * sin(DEG * (2 * mpr + m))
        val deltaT = if (t < -11) 0.001 + 0.000839 * t + 0.0002261 * t2 - 0.00000845 * t3 - 0.000000081 * t * t3
        else -0.000278 + 0.000265 * t + 0.000262 * t2
        return jd1 + c1 - deltaT
    }

    /** The sun's apparent longitude in radians, 0 until 2π, at a Julian day (UT). */
    private fun sunLongitude(jdn: Double): Double {
        val t = (jdn - 2451545.0) / 36525
        val t2 = t * t
        val m = 357.52910 + 35999.05030 * t - 0.0001559 * t2 - 0.00000048 * t * t2
        val l0 = 280.46645 + 36000.76983 * t + 0.0003032 * t2
        var dl = (1.914600 - 0.004817 * t - 0.000014 * t2) * sin(DEG * m)
        dl += (0.019993 - 0.000101 * t) * sin(DEG * 2 * m) + 0.000290 * sin(DEG * 3 * m)
        val l = (l0 + dl) * DEG
        return l - 2 * PI * floor(l / (2 * PI))
    }

    /** Which of the 12 major solar terms (0 = Xuân phân) is in force at the start of a local day. */
    private fun sunSector(dayNumber: Int, timeZone: Double): Int =
        floor(sunLongitude(dayNumber - 0.5 - timeZone / 24) / PI * 6).toInt()

    private fun newMoonDay(k: Int, timeZone: Double): Int = floor(newMoon(k) + 0.5 + timeZone / 24).toInt()

    /** The day month 11 (the one holding the winter solstice) of a year begins. */
    private fun lunarMonth11(yy: Int, timeZone: Double): Int {
        val off = getJulianDay(31, 12, yy) - 2415021
        val k = floor(off / 29.530588853).toInt()
        val nm = newMoonDay(k, timeZone)
        return if (sunSector(nm, timeZone) >= 9) newMoonDay(k - 1, timeZone) else nm
    }

    /** How many months after month 11 (a11) the leap month falls: the first with no major term. */
    private fun leapMonthOffset(a11: Int, timeZone: Double): Int {
        val k = floor((a11 - 2415021.076998695) / 29.530588853 + 0.5).toInt()
        var i = 1
        var arc = sunSector(newMoonDay(k + i, timeZone), timeZone)
        var last: Int
        do {
            last = arc
            i++
            arc = sunSector(newMoonDay(k + i, timeZone), timeZone)
        } while (arc != last && i < 14)
        return i - 1
    }

    /** [lunar day, lunar month, lunar year, 1 if the month is leap else 0] of a solar date. */
    fun convertSolar2Lunar(dd: Int, mm: Int, yy: Int, timeZone: Double): IntArray {
        val dayNumber = getJulianDay(dd, mm, yy)
        val k = floor((dayNumber - 2415021.076998695) / 29.530588853).toInt()
        var monthStart = newMoonDay(k + 1, timeZone)
        if (monthStart > dayNumber) monthStart = newMoonDay(k, timeZone)
        var a11 = lunarMonth11(yy, timeZone)
        var b11 = a11
        var lunarYear: Int
        if (a11 >= monthStart) {
            lunarYear = yy
            a11 = lunarMonth11(yy - 1, timeZone)
        } else {
            lunarYear = yy + 1
            b11 = lunarMonth11(yy + 1, timeZone)
        }
        val lunarDay = dayNumber - monthStart + 1
        val diff = (monthStart - a11) / 29
        var lunarLeap = 0
        var lunarMonth = diff + 11
        if (b11 - a11 > 365) {
            val leapMonthDiff = leapMonthOffset(a11, timeZone)
            if (diff >= leapMonthDiff) {
                lunarMonth = diff + 10
                if (diff == leapMonthDiff) lunarLeap = 1
            }
        }
        if (lunarMonth > 12) lunarMonth -= 12
        if (lunarMonth >= 11 && diff < 4) lunarYear -= 1
        return intArrayOf(lunarDay, lunarMonth, lunarYear, lunarLeap)
    }

    /** [day, month, year] of a lunar date; [0, 0, 0] when lunarLeap is set on a month that is not leap. */
    fun convertLunar2Solar(lunarDay: Int, lunarMonth: Int, lunarYear: Int, lunarLeap: Int, timeZone: Double): IntArray {
        val a11: Int
        val b11: Int
        if (lunarMonth < 11) {
            a11 = lunarMonth11(lunarYear - 1, timeZone)
            b11 = lunarMonth11(lunarYear, timeZone)
        } else {
            a11 = lunarMonth11(lunarYear, timeZone)
            b11 = lunarMonth11(lunarYear + 1, timeZone)
        }
        val k = floor(0.5 + (a11 - 2415021.076998695) / 29.530588853).toInt()
        var off = lunarMonth - 11
        if (off < 0) off += 12
        if (b11 - a11 > 365) {
            val leapOff = leapMonthOffset(a11, timeZone)
            var leapMonth = leapOff - 2
            if (leapMonth < 0) leapMonth += 12
            if (lunarLeap != 0 && lunarMonth != leapMonth) return intArrayOf(0, 0, 0)
            if (lunarLeap != 0 || off >= leapOff) off += 1
        }
        return julianDayToSolar(newMoonDay(k + off, timeZone) + lunarDay - 1)
    }

    private fun name(stem: Int, branch: Int) = LunarCalendarTables.heavenlyStems[stem] + " " + LunarCalendarTables.earthlyBranches[branch]

    /** Can Chi of a day, e.g. "Giáp Tý", from its Julian day number. */
    fun getCanChiNgay(jd: Int): String = name((jd + 9) % 10, (jd + 1) % 12)

    /** Can Chi of a lunar month of a lunar year. */
    fun getThangCanChi(lunarMonth: Int, lunarYear: Int): String =
        name((lunarYear * 12 + lunarMonth + 3) % 10, (lunarMonth + 1) % 12)

    /** Can Chi of a (lunar) year. */
    fun getCanChiYear(year: Int): String = name((year + 6) % 10, (year + 8) % 12)

    /** Can Chi of the twelve hours of a day, from the hour of Tý on. */
    fun getGioCanChi(jd: Int): Array<String> = Array(12) { name(((jd - 1) * 2 + it) % 10, it) }

    /** The Chi of a lunar month: Dần for the first. */
    fun getMonthCanChi(lunarMonth: Int): String = LunarCalendarTables.earthlyBranches[(lunarMonth + 1) % 12]

    /**
     * The one of the twelve deities (LunarCalendarTables.allDeities) that rules a day or an hour. Thanh Long stands
     * on Tý, Dần, Thìn, Ngọ, Thân or Tuất by the ruling Chi (the month's for a day, the day's for
     * an hour), and the others follow it in order.
     */
    private fun deity(rulingChi: Int, chi: Int): String = LunarCalendarTables.allDeities[(chi - (rulingChi + 4) % 6 * 2 + 12) % 12]

    /** The deity of a day with the given Chi in a month with the given Chi. */
    fun getCanChiPair(monthChi: String, dayChi: String): String =
        deity(branchIndex(monthChi), branchIndex(dayChi))

    /** "Hoàng Đạo" when a good deity rules the day, else "Hắc Đạo". */
    fun getDateHoangHacDao(dd: Int, mm: Int, yy: Int): String {
        val lunarMonth = convertSolar2Lunar(dd, mm, yy, 7.0)[1]
        val deity = deity((lunarMonth + 1) % 12, (getJulianDay(dd, mm, yy) + 1) % 12)
        return if (deity in LunarCalendarTables.goodDeities) "Hoàng Đạo" else "Hắc Đạo"
    }

    private fun hours(jd: Int, good: Boolean): Array<String> {
        val gio = getGioCanChi(jd)
        return (0..11).filter { (deity((jd + 1) % 12, it) in LunarCalendarTables.goodDeities) == good }
            .map { gio[it] + " (" + LunarCalendarTables.hourSlots[it] + ")" }.toTypedArray()
    }

    /** The six hoàng đạo hours of a day, e.g. "Bính Tý (23h - 1h)". */
    fun getGioHoangDao(jd: Int): Array<String> = hours(jd, true)

    /** The six hắc đạo hours of a day, in the same form. */
    fun getGioHacDao(jd: Int): Array<String> = hours(jd, false)

    /**
     * Which of the 24 solar terms (0 = Xuân phân) the day holds, by the sun's longitude at its end,
     * so that the day a term begins bears its name.
     */
    private fun solarTerm(dd: Int, mm: Int, yy: Int): Int =
        floor(sunLongitude(getJulianDay(dd, mm, yy) + 0.5 - 7.0 / 24) / PI * 12).toInt()

    /** Name of the solar term (tiết khí) of a date. */
    fun getSolarTermName(dd: Int, mm: Int, yy: Int): String = LunarCalendarTables.solarTerms[solarTerm(dd, mm, yy)].trim()

    private fun trucIndex(dd: Int, mm: Int, yy: Int): Int {
        // The month by the solar terms: Dần from Lập xuân (term 21), one Chi on at each odd term.
        val monthChi = (solarTerm(dd, mm, yy) + 7) / 2 % 12
        return ((getJulianDay(dd, mm, yy) + 1) % 12 - monthChi + 12) % 12
    }

    /** The trực of a day: Kiến on the day whose Chi is the month's. */
    fun TinhTruc(dd: Int, mm: Int, yy: Int): String = LunarCalendarTables.twelveStages[trucIndex(dd, mm, yy)]

    /** What the day's trực is good and bad for. */
    fun get_truc_content(dd: Int, mm: Int, yy: Int): String = LunarCalendarTables.dayActivityNotes[trucIndex(dd, mm, yy)]

    /**
     * "season-vượng-khắc" of a date: the season of its lunar month, the element that thrives in it
     * and the element that one overcomes, e.g. "Xuân-Mộc-Thổ".
     */
    fun getVuongKhacText(dd: Int, mm: Int, yy: Int): String {
        val season = (convertSolar2Lunar(dd, mm, yy, 7.0)[1] - 1) / 3
        return arrayOf("Xuân-Mộc-Thổ", "Hạ-Hỏa-Kim", "Thu-Kim-Mộc", "Đông-Thủy-Hỏa")[season]
    }

    private fun stemIndex(can: String): Int = LunarCalendarTables.heavenlyStems.indexOfFirst { it.equals(can.trim(), true) }

    private fun branchIndex(chi: String): Int = LunarCalendarTables.earthlyBranches.indexOfFirst { it.equals(chi.trim(), true) }

    /** Place of a Can Chi ("Giáp Tý" = 0) in the cycle of sixty. */
    private fun canChiIndex(canChi: String?): Int {
        val words = canChi.orEmpty().trim().split(" ")
        val stem = stemIndex(words.first())
        val branch = branchIndex(words.last())
        require(words.size == 2 && stem >= 0 && branch >= 0 && stem % 2 == branch % 2) { "not a Can Chi: $canChi" }
        return (6 * stem - 5 * branch + 60) % 60
    }

    /** "mệnh|meaning" of a Can Chi, its nạp âm, e.g. "Kim - Hải Trung Kim|Vàng trong biển". */
    fun menhOfCanChi(canChi: String?): String {
        val i = canChiIndex(canChi) / 2
        return LunarCalendarTables.fiveElementPairs[i] + "|" + LunarCalendarTables.sixtyElementNames[i]
    }

    /** The ages (Can Chi) that clash with a day of the given Can Chi. */
    fun getTuoiXungKhac(canChi: String): String = LunarCalendarTables.dayOmenLists[canChiIndex(canChi)]

    /** Direction of the Hỷ Thần on a day with the given Can. */
    fun getHyThan(can: String): String =
        arrayOf("Đông Bắc", "Tây Bắc", "Tây Nam", "Chính Nam", "Đông Nam")[stemIndex(can) % 5]

    /** Direction of the Tài Thần on a day with the given Can. */
    fun getTaiThan(can: String): String = arrayOf(
        "Đông Nam", "Đông Nam", "Chính Đông", "Chính Đông", "Chính Bắc",
        "Chính Nam", "Tây Nam", "Tây Nam", "Chính Tây", "Tây Bắc"
    )[stemIndex(can)]

    /**
     * Where the Hạc Thần is on a day of the given Can Chi: six days in each corner and five in each
     * cardinal direction from Kỷ Dậu on, and the sixteen days from Quý Tỵ to Mậu Thân in the sky.
     */
    fun getHuongXuatHanh(canChi: String): String {
        val day = (canChiIndex(canChi) - 45 + 60) % 60
        if (day >= 44) return "Trên trời"
        val places = arrayOf("Đông Bắc", "Chính Đông", "Đông Nam", "Chính Nam", "Tây Nam", "Chính Tây", "Tây Bắc", "Chính Bắc")
        return places[day / 11 * 2 + if (day % 11 < 6) 0 else 1]
    }
}
