/*
 * Scores every day of a solar month against lunar-calendar rules and picks recommended and
 * excluded days for one activity. getMonthDaysForEvent builds one NgayAmDuong per day through
 * buildLunarDay; getMonthDayInfoForEvent, used only for cuoihoi, also runs buildDayInfo with a
 * dayOffset. Both call tinhtoanTotXau on each day once all its entries are attached. Each
 * getXxxDays function then runs its activity's marker over the month and splits the days into
 * flagged ones, which are penalized and relabelled in place, and the rest. From the rest it ranks
 * the days with totXau == 1 by diem, caps the count and re-orders them by day of month. The
 * eventType string both picks entry weights in buildLunarDay and has to match the getter, and
 * txt_duonglich must stay in day-month-year form because every ranker parses its first field.
 */
package com.google.firebase

import android.util.Log
import com.privetro.lichvannien.model.data.NgayAmDuong
import com.privetro.lichvannien.model.data.NgayTotXau
import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator
import java.util.Locale
import java.time.YearMonth

// Marker functions for various activities (return NgayAmDuong if the day is bad for that activity)

fun markCuoiHoiBadDay(ngay: NgayAmDuong): NgayAmDuong? {
    // A null or empty diemXaus means there are no bad entries, so the day is not flagged and null
    // is returned without touching the object.
    if (ngay.diemXaus != null && ngay.diemXaus.size > 0) {
        // These codes are compared with each bad entry's loai_ngay. In this file cothan and quatu
        // come only from buildDayInfo, so they can match only on the cuoihoi path. khongphong,
        // hoaphan_sap and amduong_hontap appear in this list alone.
        val typesToNull = arrayOf(
            "cothan", "quatu", "satchu_duong", "duongcong_kynhat", "thotu", "vangvong",
            "dai_nguyetky", "nguyetky", "khongphong", "tamnuong_sat", "6_sao_baitinh",
            "thientai_diahoa", "hoaphan_sap", "amduong_hontap", "lucpha", "luchai",
            "tamhinh", "thapac_daibai", "tuly", "tutuyet", "truc_xau", "hacdao"
        )
        // Entries are scanned in insertion order, so the first match picks the title. On the
        // cuoihoi path buildLunarDay's entries come before buildDayInfo's, so a day with both
        // thotu and cothan is titled from the Thọ Tử entry.
        for (ngayTotXau in ngay.diemXaus) {
            var isInvalid = false
            // The inner loop has no break, but once the flag is set it stays set.
            for (s in typesToNull) {
                if (ngayTotXau.loai_ngay == s) {
                    isInvalid = true
                }
            }
            if (isInvalid) {
                // The same object is changed and returned, so the caller's list element carries
                // the new title, score and labels. The 100-point penalty is applied once per call,
                // however many entries match.
                ngay.txt_title = ngayTotXau.ten_ngay
                // diem must be non-null here, otherwise !! throws NullPointerException; the month
                // builders call tinhtoanTotXau before any marker runs. Example: a diem of 12
                // becomes -88.
                ngay.diem = ngay.diem!! - 100
                ngay.loai = "Xấu"
                // The rankers keep only days with totXau == 1, but a flagged day has already gone
                // to the flagged list before that check.
                ngay.totXau = -1
                return ngay
            }
        }
    }
    // Null tells the caller the day is not excluded for this activity, so it stays a candidate.
    return null
}

fun markCungBaiBadDay(ngay: NgayAmDuong): NgayAmDuong? {
    if (ngay.diemXaus != null && ngay.diemXaus.size > 0) {
        // Unlike the cuoihoi list, this one adds cung_doue and leaves out tamnuong_sat, truc_xau,
        // 6_sao_baitinh and thientai_diahoa. A day carrying only those entries stays a candidate
        // for cungbai.
        val allCungBaiDays = arrayOf(
            "satchu_duong", "duongcong_kynhat", "thotu", "vangvong", "dai_nguyetky",
            "nguyetky", "hacdao", "cung_doue", "lucpha", "luchai", "tamhinh",
            "thapac_daibai", "tuly", "tutuyet"
        )
        // Same first-match scan as markCuoiHoiBadDay.
        for (ngayTotXau in ngay.diemXaus) {
            var isInvalid = false
            for (s in allCungBaiDays) {
                if (ngayTotXau.loai_ngay == s) {
                    isInvalid = true
                }
            }
            // The mutation is identical in every marker; only the code list differs.
            if (isInvalid) {
                ngay.txt_title = ngayTotXau.ten_ngay
                ngay.diem = ngay.diem!! - 100
                ngay.loai = "Xấu"
                ngay.totXau = -1
                return ngay
            }
        }
    }
    return null
}

fun markKhaiTruongBadDay(ngay: NgayAmDuong): NgayAmDuong? {
    if (ngay.diemXaus != null && ngay.diemXaus.size > 0) {
        // Holds the same 17 codes as markXayDungBadDay and markYangBadDay, but each function keeps
        // its own array, so editing one changes none of the others. hoangvu_tuquy is in no marker
        // list, so it never excludes a day by itself, even though buildLunarDay weights it five
        // times for khaitruong.
        val invalidTypes = arrayOf(
            "satchu_duong", "duongcong_kynhat", "thotu", "vangvong", "dai_nguyetky",
            "nguyetky", "tamnuong_sat", "truc_xau", "hacdao", "6_sao_baitinh",
            "thientai_diahoa", "lucpha", "luchai", "tamhinh", "thapac_daibai", "tuly", "tutuyet"
        )
        for (ngayTotXau in ngay.diemXaus) {
            var isInvalid = false
            for (s in invalidTypes) {
                if (ngayTotXau.loai_ngay == s) {
                    isInvalid = true
                }
            }
            if (isInvalid) {
                ngay.txt_title = ngayTotXau.ten_ngay
                ngay.diem = ngay.diem!! - 100
                ngay.loai = "Xấu"
                ngay.totXau = -1
                return ngay
            }
        }
    }
    return null
}

fun markXayDungBadDay(ngay: NgayAmDuong): NgayAmDuong? {
    if (ngay.diemXaus != null && ngay.diemXaus.size > 0) {
        // Same codes as markKhaiTruongBadDay.
        val invalidTypes = arrayOf(
            "satchu_duong", "duongcong_kynhat", "thotu", "vangvong", "dai_nguyetky",
            "nguyetky", "tamnuong_sat", "truc_xau", "hacdao", "6_sao_baitinh",
            "thientai_diahoa", "lucpha", "luchai", "tamhinh", "thapac_daibai", "tuly", "tutuyet"
        )
        for (ngayTotXau in ngay.diemXaus) {
            var isInvalid = false
            for (s in invalidTypes) {
                if (ngayTotXau.loai_ngay == s) {
                    isInvalid = true
                }
            }
            if (isInvalid) {
                ngay.txt_title = ngayTotXau.ten_ngay
                ngay.diem = ngay.diem!! - 100
                ngay.loai = "Xấu"
                ngay.totXau = -1
                return ngay
            }
        }
    }
    return null
}

fun markYinBadDay(ngay: NgayAmDuong): NgayAmDuong? {
    if (ngay.diemXaus != null && ngay.diemXaus.size > 0) {
        // This is the only list with satchu_am, and it has no satchu_duong, truc_xau or hacdao. A
        // Hắc Đạo day is therefore not excluded for antang.
        val invalidTypes = arrayOf(
            "satchu_am", "duongcong_kynhat", "thotu", "vangvong", "dai_nguyetky",
            "nguyetky", "tamnuong_sat", "6_sao_baitinh", "thientai_diahoa",
            "lucpha", "luchai", "tamhinh", "thapac_daibai", "tuly", "tutuyet"
        )
        for (ngayTotXau in ngay.diemXaus) {
            var isInvalid = false
            for (s in invalidTypes) {
                if (ngayTotXau.loai_ngay == s) {
                    isInvalid = true
                }
            }
            if (isInvalid) {
                ngay.txt_title = ngayTotXau.ten_ngay
                ngay.diem = ngay.diem!! - 100
                ngay.loai = "Xấu"
                ngay.totXau = -1
                return ngay
            }
        }
    }
    return null
}

fun markYangBadDay(ngay: NgayAmDuong): NgayAmDuong? {
    if (ngay.diemXaus != null && ngay.diemXaus.size > 0) {
        // Used by getCauTaiDays; its codes match the khaitruong and xaydung lists.
        val invalidTypes = arrayOf(
            "satchu_duong", "duongcong_kynhat", "thotu", "vangvong", "dai_nguyetky",
            "nguyetky", "tamnuong_sat", "truc_xau", "hacdao", "6_sao_baitinh",
            "thientai_diahoa", "lucpha", "luchai", "tamhinh", "thapac_daibai", "tuly", "tutuyet"
        )
        for (ngayTotXau in ngay.diemXaus) {
            var isInvalid = false
            for (s in invalidTypes) {
                if (ngayTotXau.loai_ngay == s) {
                    isInvalid = true
                }
            }
            if (isInvalid) {
                ngay.txt_title = ngayTotXau.ten_ngay
                ngay.diem = ngay.diem!! - 100
                ngay.loai = "Xấu"
                ngay.totXau = -1
                return ngay
            }
        }
    }
    return null
}

fun markXuatHanhBadDay(ngay: NgayAmDuong): NgayAmDuong? {
    if (ngay.diemXaus != null && ngay.diemXaus.size > 0) {
        // cung_doue takes the place of satchu_duong here. hacdao is listed twice, which has no
        // extra effect because a match only sets a flag.
        val invalidTypes = arrayOf(
            "cung_doue", "duongcong_kynhat", "thotu", "vangvong", "dai_nguyetky",
            "nguyetky", "tamnuong_sat", "hacdao", "6_sao_baitinh", "thientai_diahoa",
            "lucpha", "luchai", "tamhinh", "thapac_daibai", "tuly", "tutuyet", "truc_xau", "hacdao"
        )
        for (ngayTotXau in ngay.diemXaus) {
            var isInvalid = false
            for (s in invalidTypes) {
                if (ngayTotXau.loai_ngay == s) {
                    isInvalid = true
                }
            }
            if (isInvalid) {
                ngay.txt_title = ngayTotXau.ten_ngay
                ngay.diem = ngay.diem!! - 100
                ngay.loai = "Xấu"
                ngay.totXau = -1
                return ngay
            }
        }
    }
    return null
}

/**
 * Returns the recommended days (at most 10, by day of month) and every day the Yin marker flagged,
 * in calendar order.
 */
fun getAnTangDays(month: Int, year: Int): Pair<List<NgayAmDuong>, List<NgayAmDuong>> {
    // "antang" makes buildLunarDay weight satchu_am at -5 instead of -1.
    val monthDaysForEvent = getMonthDaysForEvent(month, year, "antang")
    // Holds the days the marker did not flag; only these can be recommended.
    val badDays = ArrayList<NgayAmDuong>()
    // Holds the flagged days, already carrying the -100 penalty and totXau -1.
    val filteredDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in monthDaysForEvent) {
        val badDay = markYinBadDay(ngayAmDuong)
        if (badDay != null) {
            filteredDays.add(badDay)
        } else {
            badDays.add(ngayAmDuong)
        }
    }
    // If every day was flagged, the first list is empty and the flagged list is returned as it is.
    if (badDays.size == 0) return Pair(badDays, filteredDays)
    val goodDays = ArrayList<NgayAmDuong>()
    // Only unflagged days with totXau == 1 qualify. Unflagged days with any other totXau appear in
    // neither returned list.
    for (ngayAmDuong in badDays) {
        if (ngayAmDuong.totXau == 1) {
            goodDays.add(ngayAmDuong)
        }
    }
    // With no qualifying day, the empty goodDays list is returned as the first element.
    if (goodDays.size == 0) return Pair(goodDays, filteredDays)
    // Sorts by diem, highest first; compareValues puts null below any number, so days with a null
    // score come last. The sort is stable, so equal scores keep earlier-day-first order: days 3, 9
    // and 20 all at 15 stay in that order.
    goodDays.sortWith(Comparator { day1, day2 ->
        compareValues(day2.diem, day1.diem)
    })
    val topDays = ArrayList<NgayAmDuong>()
    var i = 0
    for (day in goodDays) {
        // Keeps the 10 highest. With 14 qualifying days the 4 lowest are dropped, and a tie at the
        // cut keeps the earlier day.
        if (i >= 10) break
        i++
        topDays.add(day)
    }
    // Puts the chosen days back into calendar order by the day parsed from txt_duonglich:
    // "7-3-2024".split("-")[0] is "7", which gives 7.
    topDays.sortWith(Comparator { day1, day2 ->
        val dayNum1 = Integer.parseInt(day1.txt_duonglich!!.split("-")[0])
        val dayNum2 = Integer.parseInt(day2.txt_duonglich!!.split("-")[0])
        dayNum1.compareTo(dayNum2)
    })
    return Pair(topDays, filteredDays)
}

fun getCauTaiDays(month: Int, year: Int): Pair<List<NgayAmDuong>, List<NgayAmDuong>> {
    // buildLunarDay has no multiplier for "cautai", so every weight stays at 1.
    val monthDaysForEvent = getMonthDaysForEvent(month, year, "cautai")
    val badDays = ArrayList<NgayAmDuong>()
    val filteredDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in monthDaysForEvent) {
        // Uses the Yang marker list.
        val badDay = markYangBadDay(ngayAmDuong)
        if (badDay != null) {
            filteredDays.add(badDay)
        } else {
            badDays.add(ngayAmDuong)
        }
    }
    // Same early exits as getAnTangDays.
    if (badDays.size == 0) return Pair(badDays, filteredDays)
    val goodDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in badDays) {
        if (ngayAmDuong.totXau == 1) {
            goodDays.add(ngayAmDuong)
        }
    }
    if (goodDays.size == 0) return Pair(goodDays, filteredDays)
    // Same ranking as getAnTangDays: highest diem first, top 10, then day order.
    goodDays.sortWith(Comparator { day1, day2 ->
        compareValues(day2.diem, day1.diem)
    })
    val topDays = ArrayList<NgayAmDuong>()
    var i = 0
    for (day in goodDays) {
        if (i >= 10) break
        i++
        topDays.add(day)
    }
    topDays.sortWith(Comparator { day1, day2 ->
        val dayNum1 = Integer.parseInt(day1.txt_duonglich!!.split("-")[0])
        val dayNum2 = Integer.parseInt(day2.txt_duonglich!!.split("-")[0])
        dayNum1.compareTo(dayNum2)
    })
    return Pair(topDays, filteredDays)
}

fun getCungBaiDays(month: Int, year: Int): Pair<List<NgayAmDuong>, List<NgayAmDuong>> {
    // "cungbai" weights cung_doue at -10 and cung_co_thanchung at +10.
    val monthDaysForEvent = getMonthDaysForEvent(month, year, "cungbai")
    val badDays = ArrayList<NgayAmDuong>()
    val filteredDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in monthDaysForEvent) {
        // Uses the cungbai list, which includes cung_doue.
        val badDay = markCungBaiBadDay(ngayAmDuong)
        if (badDay != null) {
            filteredDays.add(badDay)
        } else {
            badDays.add(ngayAmDuong)
        }
    }
    if (badDays.size == 0) return Pair(badDays, filteredDays)
    val goodDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in badDays) {
        if (ngayAmDuong.totXau == 1) {
            goodDays.add(ngayAmDuong)
        }
    }
    if (goodDays.size == 0) return Pair(goodDays, filteredDays)
    goodDays.sortWith(Comparator { day1, day2 ->
        compareValues(day2.diem, day1.diem)
    })
    val topDays = ArrayList<NgayAmDuong>()
    var i = 0
    for (day in goodDays) {
        // The cap is 15 here rather than 10.
        if (i >= 15) break
        i++
        topDays.add(day)
    }
    // Calendar-order re-sort, as in the other getters.
    topDays.sortWith(Comparator { day1, day2 ->
        val dayNum1 = Integer.parseInt(day1.txt_duonglich!!.split("-")[0])
        val dayNum2 = Integer.parseInt(day2.txt_duonglich!!.split("-")[0])
        dayNum1.compareTo(dayNum2)
    })
    return Pair(topDays, filteredDays)
}

/**
 * dayOffset is only passed on to the LunarDayRules checks in buildDayInfo. Returns the top 10 days
 * and up to 15 of the lowest-scored flagged days, both in calendar order.
 */
fun getCuoiHoiDays(month: Int, year: Int, dayOffset: Int): Pair<List<NgayAmDuong>, List<NgayAmDuong>> {
    // Uses the builder that appends buildDayInfo entries, so cothan, quatu, lucpha, luchai and
    // tamhinh can flag a day here.
    val monthDaysForEvent = getMonthDayInfoForEvent(month, year, dayOffset, "cuoihoi")
    val badDays = ArrayList<NgayAmDuong>()
    val filteredDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in monthDaysForEvent) {
        val badDay = markCuoiHoiBadDay(ngayAmDuong)
        if (badDay != null) {
            filteredDays.add(badDay)
        } else {
            badDays.add(ngayAmDuong)
        }
    }
    // On this exit and the next, the second element is the whole flagged list in calendar order,
    // neither sorted by score nor capped at 15.
    if (badDays.size == 0) return Pair(badDays, filteredDays)
    val goodDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in badDays) {
        if (ngayAmDuong.totXau == 1) {
            goodDays.add(ngayAmDuong)
        }
    }
    if (goodDays.size == 0) return Pair(goodDays, filteredDays)
    goodDays.sortWith(Comparator { day1, day2 ->
        compareValues(day2.diem, day1.diem)
    })
    val topDays = ArrayList<NgayAmDuong>()
    var i = 0
    for (day in goodDays) {
        if (i >= 10) break
        i++
        topDays.add(day)
    }
    // Sorts by diem, lowest first. Flagged days already lost 100, so a day at -120 comes before
    // one at -88.
    filteredDays.sortWith(Comparator { day1, day2 ->
        compareValues(day1.diem, day2.diem)
    })
    val worstDays = ArrayList<NgayAmDuong>()
    var j = 0
    for (day in filteredDays) {
        // Keeps at most 15 of the lowest-scored flagged days.
        if (j >= 15) break
        j++
        worstDays.add(day)
    }
    // Both returned lists are re-sorted by day of month before returning.
    topDays.sortWith(Comparator { day1, day2 ->
        val dayNum1 = Integer.parseInt(day1.txt_duonglich!!.split("-")[0])
        val dayNum2 = Integer.parseInt(day2.txt_duonglich!!.split("-")[0])
        dayNum1.compareTo(dayNum2)
    })
    // Same day-number parse as for topDays.
    worstDays.sortWith(Comparator { day1, day2 ->
        val dayNum1 = Integer.parseInt(day1.txt_duonglich!!.split("-")[0])
        val dayNum2 = Integer.parseInt(day2.txt_duonglich!!.split("-")[0])
        dayNum1.compareTo(dayNum2)
    })
    return Pair(topDays, worstDays)
}

fun getKhaiTruongDays(month: Int, year: Int): Pair<List<NgayAmDuong>, List<NgayAmDuong>> {
    // "khaitruong" weights hoangvu_tuquy at -10.
    val monthDaysForEvent = getMonthDaysForEvent(month, year, "khaitruong")
    val badDays = ArrayList<NgayAmDuong>()
    val filteredDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in monthDaysForEvent) {
        // Uses the khaitruong list.
        val badDay = markKhaiTruongBadDay(ngayAmDuong)
        if (badDay != null) {
            filteredDays.add(badDay)
        } else {
            badDays.add(ngayAmDuong)
        }
    }
    if (badDays.size == 0) return Pair(badDays, filteredDays)
    val goodDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in badDays) {
        if (ngayAmDuong.totXau == 1) {
            goodDays.add(ngayAmDuong)
        }
    }
    if (goodDays.size == 0) return Pair(goodDays, filteredDays)
    // Ranking identical to getAnTangDays.
    goodDays.sortWith(Comparator { day1, day2 ->
        compareValues(day2.diem, day1.diem)
    })
    val topDays = ArrayList<NgayAmDuong>()
    var i = 0
    for (day in goodDays) {
        if (i >= 10) break
        i++
        topDays.add(day)
    }
    topDays.sortWith(Comparator { day1, day2 ->
        val dayNum1 = Integer.parseInt(day1.txt_duonglich!!.split("-")[0])
        val dayNum2 = Integer.parseInt(day2.txt_duonglich!!.split("-")[0])
        dayNum1.compareTo(dayNum2)
    })
    return Pair(topDays, filteredDays)
}

fun getXayDungDays(month: Int, year: Int): Pair<List<NgayAmDuong>, List<NgayAmDuong>> {
    // "xaydung" weights satchu_duong at -25, raises 6_sao_baitinh and thientai_diahoa to -10 and
    // Trực Kiến to +10.
    val monthDaysForEvent = getMonthDaysForEvent(month, year, "xaydung")
    val badDays = ArrayList<NgayAmDuong>()
    val filteredDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in monthDaysForEvent) {
        // Uses the xaydung list.
        val badDay = markXayDungBadDay(ngayAmDuong)
        if (badDay != null) {
            filteredDays.add(badDay)
        } else {
            badDays.add(ngayAmDuong)
        }
    }
    if (badDays.size == 0) return Pair(badDays, filteredDays)
    val goodDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in badDays) {
        if (ngayAmDuong.totXau == 1) {
            goodDays.add(ngayAmDuong)
        }
    }
    if (goodDays.size == 0) return Pair(goodDays, filteredDays)
    // Ranking identical to getAnTangDays.
    goodDays.sortWith(Comparator { day1, day2 ->
        compareValues(day2.diem, day1.diem)
    })
    val topDays = ArrayList<NgayAmDuong>()
    var i = 0
    for (day in goodDays) {
        if (i >= 10) break
        i++
        topDays.add(day)
    }
    topDays.sortWith(Comparator { day1, day2 ->
        val dayNum1 = Integer.parseInt(day1.txt_duonglich!!.split("-")[0])
        val dayNum2 = Integer.parseInt(day2.txt_duonglich!!.split("-")[0])
        dayNum1.compareTo(dayNum2)
    })
    return Pair(topDays, filteredDays)
}

fun getXuatHanhDays(month: Int, year: Int): Pair<List<NgayAmDuong>, List<NgayAmDuong>> {
    // "xuathanh" weights vangvong at -35.
    val monthDaysForEvent = getMonthDaysForEvent(month, year, "xuathanh")
    val badDays = ArrayList<NgayAmDuong>()
    val filteredDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in monthDaysForEvent) {
        // Uses the xuathanh list, which flags cung_doue days.
        val badDay = markXuatHanhBadDay(ngayAmDuong)
        if (badDay != null) {
            filteredDays.add(badDay)
        } else {
            badDays.add(ngayAmDuong)
        }
    }
    if (badDays.size == 0) return Pair(badDays, filteredDays)
    val goodDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in badDays) {
        if (ngayAmDuong.totXau == 1) {
            goodDays.add(ngayAmDuong)
        }
    }
    if (goodDays.size == 0) return Pair(goodDays, filteredDays)
    // Ranking identical to getAnTangDays.
    goodDays.sortWith(Comparator { day1, day2 ->
        compareValues(day2.diem, day1.diem)
    })
    val topDays = ArrayList<NgayAmDuong>()
    var i = 0
    for (day in goodDays) {
        if (i >= 10) break
        i++
        topDays.add(day)
    }
    topDays.sortWith(Comparator { day1, day2 ->
        val dayNum1 = Integer.parseInt(day1.txt_duonglich!!.split("-")[0])
        val dayNum2 = Integer.parseInt(day2.txt_duonglich!!.split("-")[0])
        dayNum1.compareTo(dayNum2)
    })
    return Pair(topDays, filteredDays)
}

/**
 * No marker runs and the eventType is null, so every weight is 1. An empty month of candidates
 * simply sorts and returns an empty list, with no early exit.
 */
fun getTopGoodDays(month: Int, year: Int): List<NgayAmDuong> {
    val monthDaysForEvent = getMonthDaysForEvent(month, year, null)
    val goodDays = ArrayList<NgayAmDuong>()
    for (ngayAmDuong in monthDaysForEvent) {
        // Only totXau == 1 days qualify.
        if (ngayAmDuong.totXau == 1) {
            goodDays.add(ngayAmDuong)
        }
    }
    goodDays.sortWith(Comparator { day1, day2 ->
        compareValues(day2.diem, day1.diem)
    })
    val topDays = ArrayList<NgayAmDuong>()
    var i = 0
    for (day in goodDays) {
        if (i >= 10) break
        i++
        topDays.add(day)
    }
    // The top 10 are returned in day-of-month order.
    topDays.sortWith(Comparator { day1, day2 ->
        val dayNum1 = Integer.parseInt(day1.txt_duonglich!!.split("-")[0])
        val dayNum2 = Integer.parseInt(day2.txt_duonglich!!.split("-")[0])
        dayNum1.compareTo(dayNum2)
    })
    return topDays
}

/**
 * Calls buildLunarDay first and then appends its own entries, so they come last in diemXaus and
 * diemTots. It does not call tinhtoanTotXau; its caller does.
 */
fun buildDayInfo(day: Int, month: Int, year: Int, dayOffset: Int, eventType: String?): NgayAmDuong {
    // With cuoihoi, cothan and quatu weigh -10 instead of -2.
    val mult = if ("cuoihoi".equals(eventType)) 5 else 1
    val ngay = buildLunarDay(day, month, year, eventType)

    // The trailing string in each entry is the code the marker lists match against.
    if (LunarDayRules.isCanChiMatchAlt(day, month, year, dayOffset)) {
        ngay.diemXaus.add(NgayTotXau("Ngày Cô Thần(Hại Chồng)", "", "Tối kỵ cưới hỏi", "", -2 * mult, "cothan"))
    }
    if (LunarDayRules.isCanChiAuspicious(day, month, year, dayOffset)) {
        ngay.diemXaus.add(NgayTotXau("Ngày Quả Tú(Hại Vợ)", "", "Tối kỵ cưới hỏi", "", -2 * mult, "quatu"))
    }

    // Uses a three-way result: -1 adds can_ky (-8), 1 adds can_hop (+8), and any other value adds
    // nothing. These weights are not scaled by mult.
    val canCheckResult = LunarDayRules.compareCanChiNamDay(day, month, year, dayOffset)
    if (canCheckResult == -1) {
        ngay.diemXaus.add(NgayTotXau("Can của ngày ky Can tuổi(Xấu)", "", "Xấu cho việc định làm", "", -8, "can_ky"))
    }
    if (canCheckResult == 1) {
        ngay.diemTots.add(NgayTotXau("Can của ngày hợp Can tuổi(Tốt)", "Tốt cho việc định làm", "", "", 8, "can_hop"))
    }

    // Only 1, 2, -1, -2 and -3 add an entry. The negative ones produce lucpha, luchai and tamhinh,
    // which every marker list contains, so here they exclude the day on the cuoihoi path.
    val chiCheckResult = LunarDayRules.getCanChiRelation(day, month, year, dayOffset)
    if (chiCheckResult == 1) {
        ngay.diemTots.add(NgayTotXau("Chi của ngày và chi của tuổi thuộc Tam Hợp(Tốt)", "Tốt cho việc định làm", "", "", 8, "tamhop"))
    }
    if (chiCheckResult == 2) {
        ngay.diemTots.add(NgayTotXau("Chi của ngày và chi của tuổi thuộc Lục Hợp(Tốt)", "Tốt cho việc định làm", "", "", 8, "luchop"))
    }
    if (chiCheckResult == -1) {
        ngay.diemXaus.add(NgayTotXau("Chi của ngày và chi của tuổi thuộc Lục Phá(Xấu)", "", "Xấu cho việc định làm", "", -8, "lucpha"))
    }
    if (chiCheckResult == -2) {
        ngay.diemXaus.add(NgayTotXau("Chi của ngày và chi của tuổi thuộc Lục Hại(Xấu)", "", "Xấu cho việc định làm", "", -8, "luchai"))
    }
    if (chiCheckResult == -3) {
        ngay.diemXaus.add(NgayTotXau("Chi của ngày và chi của tuổi thuộc Tam Hình(Xấu)", "", "Xấu cho việc định làm", "", -8, "tamhinh"))
    }

    return ngay
}

/**
 * Each entry takes a title, good text, bad text, an empty string, points and a code. Only one
 * multiplier can be 5 because eventType is a single string. For "cuoihoi", Math.max(multiplier,
 * xayDungMultiplier) is 5; for null or "cautai" every weight stays at 1.
 */
fun buildLunarDay(day: Int, month: Int, year: Int, eventType: String?): NgayAmDuong {
    var multiplier = 1
    if ("cuoihoi".equals(eventType)) {
        multiplier = 5
    }
    var xayDungMultiplier = 1
    if ("xaydung".equals(eventType)) {
        xayDungMultiplier = 5
    }
    var angTangMultiplier = 1
    if ("antang".equals(eventType)) {
        angTangMultiplier = 5
    }
    var khaiTruongMultiplier = 1
    if ("khaitruong".equals(eventType)) {
        khaiTruongMultiplier = 5
    }
    "cautai".equals(eventType)
    var xuatHanhMultiplier = 1
    if ("xuathanh".equals(eventType)) {
        xuatHanhMultiplier = 5
    }
    var cungBaiMultiplier = 1
    if ("cungbai".equals(eventType)) {
        cungBaiMultiplier = 5
    }

    // Only indices 0 to 2 of the result are used. Indices 0 and 1 feed the Lục Diệu and Tam Nương
    // checks, and txt_amlich joins all three with dashes.
    val lunarDate = CanChiNames.convertSolar2Lunar(day, month, year, 7.0)

    // filteredDays gathers the positive entries and becomes diemTots; badDays gathers the negative
    // ones and becomes diemXaus.
    var filteredDays = ArrayList<NgayTotXau>()
    var badDays = ArrayList<NgayTotXau>()

    // bat_tuong is +4, or +20 for cuoihoi.
    if (LunarDayRules.isSpecialCanChiDay(day, month, year)) {
        filteredDays.add(NgayTotXau("Ngày Bất Tương", "Ngày Tốt đặc biệt tốt cho kết hôn", "", "", multiplier * 4, "bat_tuong"))
    }
    // Because of the else-if, dai_cat (+5) takes precedence over tieu_cat (+4) and a day never
    // gets both.
    if (LunarDayRules.isDayInLuckyCanChiList(day, month, year)) {
        filteredDays.add(NgayTotXau("Ngày Đại Cát", "Tốt", "", "", 5, "dai_cat"))
    } else if (LunarDayRules.isDayInCanChiList(day, month, year)) {
        filteredDays.add(NgayTotXau("Ngày Tiểu Cát", "Tốt", "", "", 4, "tieu_cat"))
    }
    // Every day gets exactly one Lục Diệu entry, +5 or -5. luc_dieu_xau is in no marker list, so
    // it never excludes a day.
    if (LunarDayRules.isEvenDirection(lunarDate[0], lunarDate[1])) {
        val name = LunarDayRules.getCanChiName(lunarDate[0], lunarDate[1])
        filteredDays.add(NgayTotXau("Ngày $name - Khổng Minh Lục Diệu", "Tốt", "", "", 5, "luc_dieu_tot"))
    } else {
        val name = LunarDayRules.getCanChiName(lunarDate[0], lunarDate[1])
        badDays.add(NgayTotXau("Ngày $name - Khổng Minh Lục Diệu", "", "Xấu", "", -5, "luc_dieu_xau"))
    }
    if (LunarDayRules.isSpecialLunarDay(day, month, year)) {
        badDays.add(NgayTotXau("Ngày Dương Công Kỵ Nhật", "", "Xấu", "", -5, "duongcong_kynhat"))
    }
    // satchu_am is -1, or -5 for antang.
    if (LunarDayRules.isDayMatchingCanChi(day, month, year)) {
        badDays.add(NgayTotXau("Ngày Sát Chủ(Âm)", "", "Xấu cho việc liên quan tâm linh, an táng", "", -1 * angTangMultiplier, "satchu_am"))
    }
    // satchu_duong is -5, or -25 for xaydung.
    if (LunarDayRules.isSpecialChiDayByMonth(day, month, year)) {
        badDays.add(NgayTotXau("Ngày Sát Chủ(Dương)", "", "Xấu cho việc đại sự trên dương gian(Cưới gả, làm nhà, khai trương, cầu tài, ...)", "", -5 * xayDungMultiplier, "satchu_duong"))
    }
    var tho_tu = LunarDayRules.isGoodDayByNameMonth(day, month, year)
    if (tho_tu) {
        badDays.add(NgayTotXau("Ngày Thọ Tử", "", "Xấu", "", -5, "thotu"))
    }
    // vangvong is -7, or -35 for xuathanh.
    var valn = LunarDayRules.isMonthChiPatternDay(day, month, year)
    if (valn) {
        badDays.add(NgayTotXau("Ngày Vãng Vong", "", "Xấu(Rất xấu, không nên làm việc lớn nhất là xuất hành đi lại)", "", -7 * xuatHanhMultiplier, "vangvong"))
    }
    // A day gets at most one of dai_nguyetky (-5) or nguyetky (-4).
    if (LunarDayRules.isHeavenlyLunarDay(day, month, year)) {
        badDays.add(NgayTotXau("Ngày Đại Nguyệt Kỵ", "", "Xấu", "", -5, "dai_nguyetky"))
    } else if (LunarDayRules.isLunarDayOfSeries(day, month, year)) {
        badDays.add(NgayTotXau("Ngày Nguyệt Kỵ", "", "Xấu", "", -4, "nguyetky"))
    }
    // khongphong is -2, or -10 for cuoihoi.
    if (LunarDayRules.isSpecialDayOfMonth(day, month, year)) {
        badDays.add(NgayTotXau("Ngày Không Phòng", "", "Xấu cho cưới gả, kết hôn, ăn hỏi", "", -2 * multiplier, "khongphong"))
    }
    // Only lunarDate[0] is checked. The entry is -6, or -30 for cuoihoi.
    if (LunarDayRules.isInauspiciousLunarDay(lunarDate[0])) {
        badDays.add(NgayTotXau("Ngày Tam Nương Sát", "", "Xấu(Đặc biệt cưới gả)", "", -6 * multiplier, "tamnuong_sat"))
    }
    // hoangvu_tuquy is -2, or -10 for khaitruong.
    if (LunarDayRules.isVuongKhacDay(day, month, year)) {
        badDays.add(NgayTotXau("Ngày Hoang Vu Tứ Quý", "", "Không nên làm những việc liên quan đến lợi lộc như khai trương, ký hợp đồng, đi giao dịch, mua chứng khoán, gửi tiền ngân hàng.", "", -2 * khaiTruongMultiplier, "hoangvu_tuquy"))
    }
    // The weight is -10 for cuoihoi or xaydung and -2 otherwise.
    if (LunarDayRules.isInConstellationList(day, month, year)) {
        val dayText = LunarDayRules.getLunarDayText(day, month, year)
        badDays.add(NgayTotXau("Sao chiếu: $dayText Một trong 6 sao Bại Tinh", "", "Về cưới gả, xây cất nên tránh", "", -2 * Math.max(multiplier, xayDungMultiplier), "6_sao_baitinh"))
    }
    if (LunarDayRules.isChiDayByMonthGroup(day, month, year)) {
        badDays.add(NgayTotXau("Ngày Thiên Tai Địa Họa", "", "Về cưới gả, xây cất nên tránh", "", -2 * Math.max(multiplier, xayDungMultiplier), "thientai_diahoa"))
    }
    if (LunarDayRules.isDayInAuspiciousCanChiSet(day, month, year)) {
        badDays.add(NgayTotXau("Ngày Thập Ác Đại Bại", "", "Xấu", "", -5, "thapac_daibai"))
    }
    if (LunarDayRules.isSeasonStartDay(day, month, year)) {
        badDays.add(NgayTotXau("Ngày Tứ Tuyệt", "", "Xấu", "", -5, "tutuyet"))
    }
    if (LunarDayRules.isEquinoxStartDay(day, month, year)) {
        badDays.add(NgayTotXau("Ngày Tứ Ly", "", "Xấu", "", -5, "tuly"))
    }
    // A true result adds the positive daiminh entry (+7) to the good list.
    if (LunarDayRules.isUnluckyCanChiDay(day, month, year)) {
        filteredDays.add(NgayTotXau("Ngày ĐẠI MINH", "Tốt", "", "", 7, "daiminh"))
    }
    // cung_doue and cung_co_thanchung exclude each other: the second is only checked when the
    // first is false. Either way the outcome is logged for every day.
    if (LunarDayRules.isAuspiciousDayLogged(day, month, year)) {
        badDays.add(NgayTotXau("Ngày cúng dơ uế", "", "Tránh cúng bái, tế lễ", "", -2 * cungBaiMultiplier, "cung_doue"))
        Log.e("ngaycungdoue", "$day-$month-$year-true")
    } else {
        Log.e("ngaycungdoue", "$day-$month-$year-false")
        if (LunarDayRules.isFavorableCanChiDay(day, month, year)) {
            filteredDays.add(NgayTotXau("Ngày cúng có Thần chứng", "Tốt cho cúng bái", "", "", cungBaiMultiplier * 2, "cung_co_thanchung"))
        }
    }
    // hoaphan_sap is -3, or -15 for cuoihoi.
    if (LunarDayRules.isCanChiConflict(day, month, year, year)) {
        badDays.add(NgayTotXau("Ngày Hoa Phấn Sáp", "", "Kỵ Kết Hôn", "", -3 * multiplier, "hoaphan_sap"))
    }
    // amduong_hontap is -3, or -15 for cuoihoi.
    if (LunarDayRules.isHoangOcCanChi(day, month, year)) {
        badDays.add(NgayTotXau("Ngày Âm Dương Hỗn Tạp", "", "Kỵ Kết Hôn", "", -3 * multiplier, "amduong_hontap"))
    }

    Log.e("TRUC", "$day-$month-$year")
    var zodiac = ""
    // If TinhTruc throws, the stack trace is printed, zodiac stays empty and no Trực entry is
    // added.
    try {
        val truc = CanChiNames.TinhTruc(day, month, year)
        // Lowercasing with the default locale lets the exact comparisons below match the lowercase
        // literals.
        zodiac = truc.lowercase(Locale.getDefault())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // At most one branch matches because each compares with a different literal. Kiến is +2, or
    // +10 for cuoihoi or xaydung; mãn, bình, thành and khai are +2; định is +3; chấp, nguy and bế
    // are -1; phá is -3. Any other value adds nothing.
    if (zodiac.equals("kiến")) {
        filteredDays.add(NgayTotXau("Trực Kiến(Tốt)", "Khai trương cửa hàng, động thổ, nhậm chức, cưới hỏi đều cát lợi vô cùng", "", "", 2 * Math.max(multiplier, xayDungMultiplier), "truc_tot"))
    }
    if (zodiac.equals("mãn")) {
        filteredDays.add(NgayTotXau("Trực Mãn(Tốt)", "Ngày có trực này là một ngày cát lợi, nhất là đối với việc kinh doanh buôn bán, bởi vì giai đoạn này hướng tới sự phong phú, sung túc và đầy đủ", "", "", 2, "truc_tot"))
    }
    if (zodiac.equals("bình")) {
        filteredDays.add(NgayTotXau("Trực Bình(Tốt)", "Là một ngày tốt, giai đoạn này đi về trạng thái ổn định, phát triển bền vững", "", "", 2, "truc_tot"))
    }
    if (zodiac.equals("định")) {
        filteredDays.add(NgayTotXau("Trực Định(Rất Tốt)", "Ngày có trực này cát lợi công việc thuận lợi và đạt được thành công mỹ mãn", "", "", 3, "truc_tot"))
    }
    if (zodiac.equals("chấp")) {
        // Every bad Trực shares the code truc_xau, so the markers treat them all alike.
        badDays.add(NgayTotXau("Trực Chấp(Xấu)", "", "Dấu hiệu này báo hiệu thời kỳ suy thoái bắt đầu, nên ngày có trực này không phải là ngày tốt", "", -1, "truc_xau"))
    }
    if (zodiac.equals("phá")) {
        badDays.add(NgayTotXau("Trực Phá(Rất Xấu)", "", "Ngày có trực này rất xấu, người ta thường tránh không sử dụng", "", -3, "truc_xau"))
    }
    if (zodiac.equals("nguy")) {
        badDays.add(NgayTotXau("Trực Nguy(Xấu)", "", "Báo hiệu sự suy thoái đến cực điểm. Ngày có trực này xấu, ít người lựa chọn cho các công việc", "", -1, "truc_xau"))
    }
    if (zodiac.equals("thành")) {
        filteredDays.add(NgayTotXau("Trực Thành(Tốt)", "Cục diện cũ mất đi, những công lao, thành tích và đóng góp được tổng kết, báo cáo, ngày có trực này là ngày tốt, mọi việc diễn ra thuận lợi và có kết quả như ý", "", "", 2, "truc_tot"))
    }
    if (zodiac.equals("khai")) {
        filteredDays.add(NgayTotXau("Trực Khai(Tốt)", "Ngày có trực này là một ngày cát, được người ta sử dụng nhiều", "", "", 2, "truc_tot"))
    }
    if (zodiac.equals("bế")) {
        badDays.add(NgayTotXau("Trực Bế(Xấu)", "", "Mọi việc gặp trở ngại, gian nan, khi chuẩn bị bước vào thời kỳ mới. Bởi thế nên giai đoạn này bất lợi cho nhiều việc mà ngày có trực này cũng ít được sử dụng", "", -1, "truc_xau"))
    }
    // -1 adds hacdao (-5), 1 adds hoangdao (+5), and any other value adds nothing.
    var HOANGDAO = LunarDayRules.getHoangDaoValue(day, month, year)
    if (HOANGDAO == -1) {
        badDays.add(NgayTotXau("Ngày Hắc Đạo(Xấu)", "", "Xấu", "", -5, "hacdao"))
    }
    if (HOANGDAO == 1) {
        filteredDays.add(NgayTotXau("Ngày Hoàng Đạo(Tốt)", "", "Tốt", "", 5, "hoangdao"))
    }

    val result = NgayAmDuong()
    // The date is unpadded day-month-year, for example "5-3-2024". The rankers parse its first
    // field, so changing this format breaks their sorting.
    result.txt_duonglich = "$day-$month-$year"
    result.txt_amlich = "${lunarDate[0]}-${lunarDate[1]}-${lunarDate[2]}"
    // The weekday text is set from the same solar date.
    result.txt_thu = getDayNameFromDate(day, month, year)
    var diemTots = filteredDays
    // diem and totXau are left unset here; the month builders derive them through tinhtoanTotXau.
    result.diemTots = diemTots
    result.diemXaus = badDays
    return result
}

fun getMonthDayInfoForEvent(month: Int, year: Int, dayOffset: Int, eventType: String?): List<NgayAmDuong> {
    val calendar = Calendar.getInstance()
    calendar.set(year, month, 1)
    // month must be 1 to 12, since YearMonth.of throws DateTimeException otherwise. Month 2 of
    // 2024 gives 29 days.
    val numOfDaysInMonth = YearMonth.of(year, month).lengthOfMonth()
    val items = ArrayList<NgayAmDuong>()
    Log.e("numOfDaysInMonth", numOfDaysInMonth.toString())
    // Days are built in ascending order, which the rankers' stable sorts rely on to break ties in
    // favour of the earlier day.
    for (i in 1..numOfDaysInMonth) {
        val ngay = buildDayInfo(i, month, year, dayOffset, eventType)
        // Called after buildDayInfo has appended its entries, so the computation sees the full
        // lists.
        ngay.tinhtoanTotXau()
        items.add(ngay)
    }
    return items
}

fun getMonthDaysForEvent(month: Int, year: Int, eventType: String?): List<NgayAmDuong> {
    val calendar = Calendar.getInstance()
    calendar.set(year, month, 1)
    // Same month-length rule as getMonthDayInfoForEvent.
    val numOfDaysInMonth = YearMonth.of(year, month).lengthOfMonth()
    val items = ArrayList<NgayAmDuong>()
    Log.e("numOfDaysInMonth", numOfDaysInMonth.toString())
    for (i in 1..numOfDaysInMonth) {
        // Only buildLunarDay runs here, so the cothan, quatu, can, tamhop, luchop, lucpha, luchai
        // and tamhinh entries never appear on these paths.
        val ngay = buildLunarDay(i, month, year, eventType)
        // Must run before any marker, because the markers dereference diem with !!.
        ngay.tinhtoanTotXau()
        items.add(ngay)
    }
    return items
}
