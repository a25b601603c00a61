/*
 * Decides whether a solar date falls on a day that lunar-calendar rules mark as good, bad or
 * special. It also scores that day against a person's birth year. Each check asks CanChiNames for
 * the Julian day, the lunar date and the day's "Can Chi" name, then tests the lunar month or day,
 * the Can, the Chi or the whole name against hard-coded tables, returning a Boolean or a small
 * integer code. Birth-year checks split the year's "Can Chi" text the same way. getCanChiRelation
 * builds on the pair and triad helpers isMatchingPair and isTriadMatch. starsOfDay merges the star
 * tables, several of the Boolean checks and the LunarCalendarTables notes into the text behind
 * getSaoTot and getSaoXau.
 */
package com.google.firebase

import android.util.Log
import com.google.firebase.CanChiNames

/**
 * Holds no mutable state: every table is a private val that nothing here modifies, so the
 * functions can be called in any order.
 */
object LunarDayRules {

/**
 * Looks up the day's full lowercased Can Chi name in unfavorableCanChiSet; only the Julian day is
 * needed, not the lunar date.
 */
fun isUnluckyCanChiDay(d: Int, m: Int, y: Int): Boolean {
    val jdDay = CanChiNames.getJulianDay(d, m, y)
    val canchiDay = CanChiNames.getCanChiNgay(jdDay)

    if (unfavorableCanChiSet.contains(canchiDay.lowercase())) {
        return true
    }
    return false
}




/**
 * Picks one lunar day per lunar month by the month's place in its season: months 1, 4, 7 and 10
 * need day 5, months 2, 5, 8 and 11 day 14, months 3, 6, 9 and 12 day 23. For example, lunar 14 of
 * month 8 returns true and lunar 5 of month 8 returns false.
 */
fun isHeavenlyLunarDay(s: Int, t: Int, n: Int): Boolean {
    val jdz = CanChiNames.getJulianDay(s, t, n)
    // Here and in every check below, index 0 of the returned array is read as the lunar day and
    // index 1 as the lunar month.
    val sz = CanChiNames.convertSolar2Lunar(s, t, n, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)

    val lz = b.split(" ")

    if (sz[1] == 1 || sz[1] == 4 || sz[1] == 7 || sz[1] == 10) {
        if (sz[0] == 5) {
            return true
        }
    }


    if (sz[1] == 2 || sz[1] == 5 || sz[1] == 8 || sz[1] == 11) {
        if (sz[0] == 14) {
            return true
        }
    }

    if (sz[1] == 3 || sz[1] == 6 || sz[1] == 9 || sz[1] == 12) {

        if (sz[0] == 23) {
            return true
        }
    }
    return false
}
/**
 * Accepts one lunar day per month, falling by two each month: 13, 11, 9, 7, 5 and 3 for months 1
 * to 6, then 29, 27, 25, 23, 21 and 19 for months 7 to 12. Month 7 also accepts day 8.
 */
fun isSpecialLunarDay(s: Int, t: Int, n: Int): Boolean {
    val jdz = CanChiNames.getJulianDay(s, t, n)
    val sz = CanChiNames.convertSolar2Lunar(s, t, n, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)

    val lz = b.split(" ")

    if (sz[1] == 1) {
        if (sz[0] == 13) {
            return true
        }
    }


    if (sz[1] == 2) {
        if (sz[0] == 11) {
            return true
        }
    }

    if (sz[1] == 3) {

        if (sz[0] == 9) {
            return true
        }
    }
    if (sz[1] == 4) {
        if (sz[0] == 7) {
            return true
        }
    }
    if (sz[1] == 5) {
        if (sz[0] == 5) {
            return true
        }
    }
    if (sz[1] == 6) {
        if (sz[0] == 3) {
            return true
        }
    }
    if (sz[1] == 7) {
        if (sz[0] == 8 || sz[0] == 29) {
            return true
        }
    }
    if (sz[1] == 8) {
        if (sz[0] == 27) {
            return true
        }
    }
    if (sz[1] == 9) {
        if (sz[0] == 25) {
            return true
        }
    }
    if (sz[1] == 10) {
        if (sz[0] == 23) {
            return true
        }
    }
    if (sz[1] == 11) {
        if (sz[0] == 21) {
            return true
        }
    }
    if (sz[1] == 12) {
        if (sz[0] == 19) {
            return true
        }
    }


    return false
}
/**
 * Compares the birth year's Can with the day's Chi; each rule pairs two Can with two Chi, e.g. a
 * Bính or Đinh year conflicts with Mão and Dậu days. Kỷ appears in two rules, so it conflicts with
 * Sửu, Mùi, Tỵ and Thân days, while an Ất year matches no rule and always returns false.
 */
fun isCanChiConflict(d: Int, m: Int, y: Int, namsinh: Int): Boolean {
    val jday = CanChiNames.getJulianDay(d, m, y)
    val sz = CanChiNames.convertSolar2Lunar(d, m, y, 7.0)
    val cday = CanChiNames.getCanChiNgay(jday)
    val chiLon = cday.lowercase()
    val cNam = CanChiNames.getCanChiYear(namsinh)
    // Index 0 of the "Can Chi" year text is the Can; it is lowercased to meet the lowercase
    // literals below.
    val canNam = cNam.split(" ")[0].lowercase()
    val chiNgay = chiLon.split(" ")[1]
    if ((canNam ==  "giáp" || canNam ==  "kỷ") && (chiNgay == "sửu" || chiNgay == "mùi")){
        return true
    }
    if ((canNam ==  "bính" || canNam ==  "đinh") && (chiNgay == "mão" || chiNgay == "dậu")){
        return true
    }
    if ((canNam ==  "mậu" || canNam ==  "kỷ") && (chiNgay == "tỵ" || chiNgay == "thân")){
        return true
    }
    if ((canNam ==  "canh" || canNam ==  "tân") && (chiNgay == "dần" || chiNgay == "hợi")){
        return true
    }
    if ((canNam ==  "nhâm" || canNam ==  "quý") && (chiNgay == "thìn" || chiNgay == "tuất")){
        return true
    }
    return false
}
/**
 * True on lunar days 5, 14 and 23 of any month, which are the union of the days isHeavenlyLunarDay
 * picks month by month.
 */
fun isLunarDayOfSeries(s: Int, t: Int, n: Int): Boolean {
    val jdz = CanChiNames.getJulianDay(s, t, n)
    val sz = CanChiNames.convertSolar2Lunar(s, t, n, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)

    val lz = b.split(" ")

    if (sz[0] == 5 || sz[0] == 14 || sz[0] == 23 ) {
        return true
    }


    return false
}

/**
 * Splits the lunar year into four three-month blocks, each accepting three day Chi. Months 1-3
 * take Thìn, Tỵ or Tý; 4-6 take Tuất, Hợi or Mùi; 7-9 take Mão, Dần or Ngọ; 10-12 take Thân, Dậu
 * or Sửu. starsOfDay reports a match as không phòng.
 */
fun isSpecialDayOfMonth(s: Int, t: Int, n: Int): Boolean {
    val jdz = CanChiNames.getJulianDay(s, t, n)
    val sz = CanChiNames.convertSolar2Lunar(s, t, n, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)

    val lz = b.split(" ")



    //tháng 1-3
    if (sz[1] == 1 || sz[1] == 2 || sz[1] == 3) {
        // lz[1] is the day's Chi, lowercased because every literal here is lowercase.
        if (lz[1].lowercase() == "thìn") {
            return true
        }


        if (lz[1].lowercase() == "tỵ") {
            return true
        }


        if (lz[1].lowercase() == "tý") {
            return true
        }
    }

    //tháng 4-6
    if (sz[1] == 4 || sz[1] == 5 || sz[1] == 6) {
        if (lz[1].lowercase() == "tuất") {
            return true
        }




        if (lz[1].lowercase() == "hợi") {
            return true
        }

        if (lz[1].lowercase() == "mùi") {
            return true
        }
    }

    //tháng 7-9
    if (sz[1] == 7 || sz[1] == 8 || sz[1] == 9) {
        if (lz[1].lowercase() == "mão") {
            return true
        }

        if (lz[1].lowercase() == "dần") {
            return true
        }


        if (lz[1].lowercase() == "ngọ") {
            return true
        }

    }
    //t10-12
    if (sz[1] == 10 || sz[1] == 11 || sz[1] == 12) {
        if (lz[1].lowercase() == "thân") {
            return true
        }

        if (lz[1].lowercase() == "dậu") {
            return true
        }

        if (lz[1].lowercase() == "sửu") {
            return true
        }
    }





    return false

}
/**
 * Sorts the birth year's Chi into four runs of three consecutive branches (Dần-Thìn, Tỵ-Mùi,
 * Thân-Tuất, Hợi-Sửu) and accepts one day Chi per run: Sửu, Thìn, Mùi and Tuất respectively. For
 * example, a Ngọ year falls in the second run, so only Thìn days return true.
 */
fun isCanChiAuspicious(d: Int, m: Int, y: Int, namsinh: Int): Boolean {
    val can_nam = CanChiNames.getCanChiYear(namsinh)
    // Index 1 of the year text is its Chi, lowercased to match the lowercase run arrays.
    val chinhap = can_nam.split(" ")[1].lowercase()
    val listtho1 = arrayOf("dần","mão","thìn")
    val listtho2 = arrayOf("tỵ","ngọ","mùi")
    val listtho3 = arrayOf("thân","dậu","tuất")
    val listtho4 = arrayOf("hợi","tý","sửu")

    val r = CanChiNames.getCanChiNgay(CanChiNames.getJulianDay(d, m, y))
    val chingay = r.split(" ")[1].lowercase()

    if (listtho1.contains(chinhap)){
        if (chingay.lowercase() == "sửu"){
            return true
        }
    }
    if (listtho2.contains(chinhap)){
        if (chingay.lowercase() == "thìn"){
            return true
        }
    }
    if (listtho3.contains(chinhap)){
        if (chingay.lowercase() == "mùi"){
            return true
        }
    }
    if (listtho4.contains(chinhap)){
        if (chingay.lowercase() == "tuất"){
            return true
        }
    }
return false
}
/**
 * Requires one exact full Can Chi name per lunar month, e.g. Nhâm Thìn in month 2. starsOfDay
 * lists a match as the bad star thụ tử.
 */
fun isGoodDayByNameMonth(s: Int, t: Int, n: Int): Boolean {
    val jdz = CanChiNames.getJulianDay(s, t, n)
    val sz = CanChiNames.convertSolar2Lunar(s, t, n, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)

    val lz = b.split(" ")

    if (sz[1] == 1){
        // Compares the whole lowercased name b, so both the Can and the Chi must agree.
        if (b.lowercase() == "bính tuất"){
            return true
        }
    }

    if (sz[1] == 2){
        if (b.lowercase() == "nhâm thìn"){
            return true
        }
    }

    if (sz[1] == 3){
        if (b.lowercase() == "tân hợi"){
            return true
        }
    }

    if (sz[1] == 4){
        if (b.lowercase() == "đinh tỵ"){
            return true
        }
    }

    if (sz[1] == 5){
        if (b.lowercase() == "mậu tý"){
            return true
        }
    }

    if (sz[1] == 6){
        if (b.lowercase() == "bính ngọ"){
            return true
        }
    }

    if (sz[1] == 7){
        if (b.lowercase() == "ất sửu"){
            return true
        }
    }

    if (sz[1] == 8){
        if (b.lowercase() == "quý mùi"){
            return true
        }
    }

    if (sz[1] == 9){
        if (b.lowercase() == "giáp dần"){
            return true
        }
    }

    if (sz[1] == 10){
        if (b.lowercase() == "mậu thân"){
            return true
        }
    }

    if (sz[1] == 11){
        if (b.lowercase() == "tân mão"){
            return true
        }
    }

    if (sz[1] == 12){
        if (b.lowercase() == "tân dậu"){
            return true
        }
    }
    return false
}
/**
 * Case-insensitive membership of the day's full Can Chi in monthCanChiNames; the lunar month is
 * not consulted.
 */
fun isDayInCanChiList(d: Int, m: Int, y: Int): Boolean {

    val jday = CanChiNames.getJulianDay(d, m, y)
    val sz = CanChiNames.convertSolar2Lunar(d, m, y, 7.0)

    val chingay = CanChiNames.getCanChiNgay(jday)


    for ( c in monthCanChiNames) {

        if ( chingay.lowercase() == c.lowercase()) {

            return true
        }
    }

    return false

}
/**
 * True when day d+1 has an equinox or solstice term name and day d does not, so it fires on the
 * last day before such a term starts.
 */
fun isEquinoxStartDay(d: Int, m: Int, y: Int): Boolean {
    return isEquinoxDay(d + 1, m, y) && !isEquinoxDay(d, m, y)
}
/**
 * The same test against the four Lập terms through isSeasonBeginDay.
 */
fun isSeasonStartDay(d: Int, m: Int, y: Int): Boolean {
    return isSeasonBeginDay(d + 1, m, y) && !isSeasonBeginDay(d, m, y)
}
/**
 * Gives one day Chi per lunar month, advancing three branches each month within each block of
 * four. Months 1-4 take Dần, Tỵ, Thân, Hợi; 5-8 take Mão, Ngọ, Dậu, Tý; 9-12 take Thìn, Mùi, Tuất,
 * Sửu. starsOfDay reports a match as vãng vong (thổ kỵ).
 */
fun isMonthChiPatternDay(s: Int, t: Int, n: Int): Boolean {

    val jdz = CanChiNames.getJulianDay(s, t, n)
    val sz = CanChiNames.convertSolar2Lunar(s, t, n, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)

    val lz = b.split(" ")
    if (sz[1] == 1){
        if (lz[1].lowercase() == "dần") {
            return true
        }
    }

    if (sz[1] == 2){
        if (lz[1].lowercase() == "tỵ") {
            return true
        }
    }

    if (sz[1] == 3){
        if (lz[1].lowercase() == "thân") {
            return true
        }
    }

    if (sz[1] == 4){
        if (lz[1].lowercase() == "hợi") {
            return true
        }
    }

    if (sz[1] == 5){
        if (lz[1].lowercase() == "mão") {
            return true
        }
    }

    if (sz[1] == 6){
        if (lz[1].lowercase() == "ngọ") {
            return true
        }
    }

    if (sz[1] == 7){
        if (lz[1].lowercase() == "dậu") {
            return true
        }
    }

    if (sz[1] == 8){
        if (lz[1].lowercase() == "tý") {
            return true
        }
    }

    if (sz[1] == 9){
        if (lz[1].lowercase() == "thìn") {
            return true
        }
    }

    if (sz[1] == 10){
        if (lz[1].lowercase() == "mùi") {
            return true
        }
    }

    if (sz[1] == 11){
        if (lz[1].lowercase() == "tuất") {
            return true
        }
    }

    if (sz[1] == 12){
        if (lz[1].lowercase() == "sửu") {
            return true
        }
    }

    return false
}
/**
 * Month 1 matches Tý days, month 4 Tuất and month 11 Mùi. The two Sửu branches together cover
 * every other month, so in months 2, 3, 5 to 10 and 12 any Sửu day returns true. starsOfDay
 * reports a match as sát chủ.
 */
fun isSpecialChiDayByMonth(s: Int, t: Int, n: Int): Boolean {

    val jdz = CanChiNames.getJulianDay(s, t, n)
    val sz = CanChiNames.convertSolar2Lunar(s, t, n, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)

    val lz = b.split(" ")

    if (sz[1] == 1){
        if (lz[1].lowercase() == "tý") {
            return true
        }
    }

    if (sz[1] == 2 || sz[1] == 3 || sz[1] == 7 || sz[1] == 9){
        if (lz[1].lowercase() == "sửu") {
            return true
        }
    }

    if (sz[1] == 4){
        if (lz[1].lowercase() == "tuất") {
            return true
        }
    }

    if (sz[1] == 11){
        if (lz[1].lowercase() == "mùi") {
            return true
        }
    }

    if (sz[1] == 5 || sz[1] == 6 || sz[1] == 8 || sz[1] == 10 || sz[1] == 12){
        if (lz[1].lowercase() == "sửu") {
            return true
        }
    }

    return false
}

/**
 * Another one-Chi-per-month table; lunar months 1 to 12 need Tỵ, Tý, Mùi, Mão, Thân, Tuất, Hợi,
 * Sửu, Ngọ, Dậu, Dần and Thìn in that order.
 */
fun isDayMatchingCanChi(s: Int, t: Int, n: Int): Boolean {
    val jdz = CanChiNames.getJulianDay(s, t, n)
    val sz = CanChiNames.convertSolar2Lunar(s, t, n, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)

    val lz = b.split(" ")

    if (sz[1] == 1){
        if (lz[1].lowercase() == "tỵ") {
            return true
        }
    }

    if (sz[1] == 2){
        if (lz[1].lowercase() == "tý") {
            return true
        }
    }

    if (sz[1] == 3){
        if (lz[1].lowercase() == "mùi") {
            return true
        }
    }

    if (sz[1] == 4){
        if (lz[1].lowercase() == "mão") {
            return true
        }
    }

    if (sz[1] == 5){
        if (lz[1].lowercase() == "thân") {
            return true
        }
    }

    if (sz[1] == 6){
        if (lz[1].lowercase() == "tuất") {
            return true
        }
    }

    if (sz[1] == 7){
        if (lz[1].lowercase() == "hợi") {
            return true
        }
    }

    if (sz[1] == 8){
        if (lz[1].lowercase() == "sửu") {
            return true
        }
    }

    if (sz[1] == 9){
        if (lz[1].lowercase() == "ngọ") {
            return true
        }
    }

    if (sz[1] == 10){
        if (lz[1].lowercase() == "dậu") {
            return true
        }
    }

    if (sz[1] == 11){
        if (lz[1].lowercase() == "dần") {
            return true
        }
    }

    if (sz[1] == 12){
        if (lz[1].lowercase() == "thìn") {
            return true
        }
    }
    
    return false
}

/**
 * Tests the number passed in, with no calendar conversion, against days 3, 7, 13, 18, 22 and 27.
 */
fun isInauspiciousLunarDay(d: Int): Boolean {
    val invst = intArrayOf(3, 7, 13, 18, 22, 27)
    if (d == invst[0] || d == invst[1] || d == invst[2] || d == invst[3] || d == invst[4] || d == invst[5]){
        return true
    }
    return false
}

/**
 * Exact match of the lowercased full day name against auspiciousCanChiSet, whose entries are all
 * lowercase.
 */
fun isDayInAuspiciousCanChiSet(s: Int, t: Int, n: Int): Boolean {

    val jdz = CanChiNames.getJulianDay(s, t, n)
    val sz = CanChiNames.convertSolar2Lunar(s, t, n, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)

    val lz = b.split(" ")


    return auspiciousCanChiSet.contains(b.lowercase())

}
/**
 * Months with the same remainder modulo 4 share one day Chi: 1, 5 and 9 take Tý; 2, 6 and 10 take
 * Mão; 3, 7 and 11 take Ngọ; 4, 8 and 12 take Dậu.
 */
fun isChiDayByMonthGroup(d: Int, m: Int, y: Int): Boolean {

    val jdz = CanChiNames.getJulianDay(d, m, y)
    val sz = CanChiNames.convertSolar2Lunar(d, m, y, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)

    val lz = b.split(" ")


    if (sz[1] == 1 || sz[1] == 5 || sz[1] == 9){
        if (lz[1].lowercase() == "tý") {
            return true
        }
    }

    if (sz[1] == 2 || sz[1] == 6 || sz[1] == 10){
        if (lz[1].lowercase() == "mão") {
            return true
        }
    }

    if (sz[1] == 3 || sz[1] == 7 || sz[1] == 11){
        if (lz[1].lowercase() == "ngọ") {
            return true
        }
    }

    if (sz[1] == 4 || sz[1] == 8 || sz[1] == 12){
        if (lz[1].lowercase() == "dậu") {
            return true
        }
    }
    return false
}



/**
 * Case-insensitive prefix match of the date's solar-term name against the four Lập names, so a
 * longer name that begins with one also counts.
 */
fun isSeasonBeginDay(d: Int, m: Int, y: Int): Boolean {
    val r = CanChiNames.getSolarTermName(d, m, y)
    for (s in seasonBeginNames) {
        if (r.lowercase().startsWith(s.lowercase())) {
            return true
        }
    }
    return false
}

/**
 * The same prefix test against the two equinox and two solstice names.
 */
fun isEquinoxDay(d: Int, m: Int, y: Int): Boolean {
    val r = CanChiNames.getSolarTermName(d, m, y)
    for (s in equinoxSolsticeNames) {

        if (r.lowercase().startsWith(s.lowercase())) {
            return true
        }
    }
    return false
}



/**
 * Scores the day's Can against the birth year's Can along the ten-Can cycle Giáp, Ất, Bính, Đinh,
 * Mậu, Kỷ, Canh, Tân, Nhâm, Quý. The Can five steps ahead scores 1, the Can four or six steps
 * ahead scores -1, and anything else scores 0. For example, a Bính year (2) gives 1 for a Tân day
 * (7) and -1 for Canh (6) or Nhâm (8). Giáp has no branch, so a Giáp year always scores 0.
 */
fun compareCanChiNamDay(s: Int, t: Int, n: Int, namsinh: Int): Int {
    val can_nam = CanChiNames.getCanChiYear(namsinh)
    val canday = CanChiNames.getCanChiNgay(CanChiNames.getJulianDay(s, t, n))
    val canNam = can_nam.split(" ")[0].lowercase()
    val canNgay = canday.split(" ")[0].lowercase()

    if (canNam == "ất"){
        if (canNgay == "canh"){
            return 1
        }
        if (canNgay == "tân" || canNgay == "kỷ"){
            return -1
        }
    }

    if (canNam == "bính"){
        if (canNgay == "tân"){
            return 1
        }
        if (canNgay == "nhâm" || canNgay == "canh"){
            return -1
        }
    }

    if (canNam == "đinh"){
        if (canNgay == "nhâm"){
            return 1
        }
        if (canNgay == "quý" || canNgay == "tân"){
            return -1
        }
    }

    if (canNam == "mậu"){
        if (canNgay == "quý"){
            return 1
        }
        if (canNgay == "giáp" || canNgay == "nhâm"){
            return -1
        }
    }

    if (canNam == "kỷ"){
        if (canNgay == "giáp"){
            return 1
        }
        if (canNgay == "ất" || canNgay == "quý"){
            return -1
        }
    }

    if (canNam == "canh"){
        if (canNgay == "ất"){
            return 1
        }
        if (canNgay == "bính" || canNgay == "giáp"){
            return -1
        }
    }

    if (canNam == "tân"){
        if (canNgay == "bính"){
            return 1
        }
        if (canNgay == "đinh" || canNgay == "ất"){
            return -1
        }
    }

    if (canNam == "nhâm"){
        if (canNgay == "đinh"){
            return 1
        }
        if (canNgay == "mậu" || canNgay == "bính"){
            return -1
        }
    }

    if (canNam == "quý"){
        if (canNgay == "mậu"){
            return 1
        }
        if (canNgay == "kỷ" || canNgay == "đinh"){
            return -1
        }
    }
    return 0
}

/**
 * Returns the first hit in a fixed order: 1 for a favourable pair, 2 for a triad alliance, -1 for
 * an unfavourable pair, -2 for an isAuspiciousPairMonth pair, -3 for a triad clash, else 0.
 * Because favourable pairs are tried first, Dần-Hợi and Tỵ-Thân give 1. Dần-Tỵ gives -2 before the
 * clash test is reached. A day with the year's own Chi gives 0, since every test needs two
 * different branches.
 */
fun getCanChiRelation(d: Int, m: Int, y: Int, namsinh: Int): Int {
    val cNam = CanChiNames.getCanChiYear(namsinh)

    val chiNam = cNam.split(" ")[1].lowercase()
    val chiLon1 = CanChiNames.getCanChiNgay(CanChiNames.getJulianDay(d, m, y))
    val chiNgay = chiLon1.split(" ")[1].lowercase()

    if (isFavorablePair(chiNam, chiNgay)) {
        return 1
    }

    if (isTriadAlliance(chiNam, chiNgay)) {
        return 2
    }

    if (isUnfavorablePair(chiNam, chiNgay)) {
        return -1
    }

    if (isAuspiciousPairMonth(chiNam, chiNgay)) {
        return -2
    }

    if (isTriadClash(chiNam, chiNgay)) {
        return -3
    }

    return 0
}

/**
 * Adding 1 and then subtracting 1 cancels, so the result is lucDieuNames[getCanChiIndex(index,
 * month)]; e.g. index 5 in month 3 gives (5+1)%6 = 0, Đại An.
 */
fun getCanChiName(index: Int, month: Int): String {
    val d = getCanChiIndex(index, month) + 1


    return lucDieuNames[d - 1]
}
/**
 * Shifts index by month minus 2 and reduces modulo 6, with months 7-12 repeating months 1-6.
 * Kotlin's % keeps the sign of the left operand, so index 0 in month 1 or 7 yields -1; index must
 * be at least 1 to stay in 0..5. Months outside 1-12 return 0.
 */
fun getCanChiIndex(index: Int, month: Int): Int {
    when (month) {
        1 -> return (index - 1) % 6
        2 -> return  index         % 6
        3 -> return (index + 1) % 6
        4 -> return (index + 2) % 6
        5 -> return (index + 3) % 6
        6 -> return (index + 4) % 6
        7 -> return (index - 1) % 6
        8 -> return  index         % 6
        9 -> return (index + 1) % 6
        10 -> return (index + 2) % 6
        11 -> return (index + 3) % 6
        12 -> return (index + 4) % 6
    }
    return 0
}
/**
 * Only delegates to getStarName28.
 */
fun getLunarDayText(d: Int, m: Int, y: Int): String {

    return getStarName28(d, m, y)
}




/**
 * Ranks all twelve lunar months best first, in pairs six months apart, with each case covering two
 * opposite Chi. chi must be lowercase; any other text, a capitalised name included, falls to the
 * else list.
 */
fun getMarriageMonths(chi: String): List<Int> {
    return when (chi) {
        "tý", "ngọ" -> listOf(6, 12, 1, 7, 4, 10, 5, 11, 2, 8, 3, 9) // Tuổi Tý - Ngọ:  Tháng 6, 12 => 1, 7  => 4, 10 => 5, 11 => 2, 8 => 3, 9
        "sửu", "mùi" -> listOf(5, 11, 4, 10, 1, 7, 6, 12, 3, 9, 2, 8) // Tuổi Sửu - Mùi: Tháng 5, 11 => 4, 10 => 1, 7  => 6, 12 => 3, 9 => 2, 8
        "dần", "thân" -> listOf(2, 8, 3, 9, 6, 12, 1, 7, 4, 10, 5, 11) // Tuổi Dần - Thân: Tháng 2, 8 => 3, 9  => 6, 12 => 1, 7  => 4, 10 => 5, 11
        "mão", "dậu" -> listOf(1, 7, 6, 12, 3, 9, 2, 8, 5, 11, 4, 10) // Tuổi Mão - Dậu: Tháng 1, 7  => 6, 12 => 3, 9  => 2, 8  => 5, 11 => 4, 10
        "thìn", "tuất" -> listOf(4, 10, 5, 11, 2, 8, 3, 9, 6, 12, 1, 7) // Tuổi Thìn - Tuất:  Tháng 4, 10 => 5, 11 => 2, 8  => 3, 9  => 6, 12 => 1, 7
        "tỵ", "hợi" -> listOf(3, 9, 2, 8, 5, 11, 4, 10, 1, 7, 6, 12) // Tuổi Tỵ - Hợi:  Tháng 3, 9  => 2, 8  => 5, 11 => 4, 10 => 1, 7  => 6, 12
        else -> listOf(6, 12, 1, 7, 4, 10, 5, 11, 2, 8, 3, 9) // Fallback: same months as Tý - Ngọ
    }
}
/**
 * Quotes only the first four ranked months; for example, a Tý year yields months 6 and 12, then 1
 * and 7.
 */
fun getMarriageAdvice(namsinh: Int): String {
    val canChiN = CanChiNames.getCanChiYear(namsinh)
    val chiNam = canChiN.split(" ")[1].lowercase()

    val months = getMarriageMonths(chiNam)

    return "(Tuổi $namsinh" + " tốt nhất cưới vào tháng " + months[0] + " và tháng " + months[1] + ", rồi đến tháng " + months[2] + " và tháng " + months[3] + " âm lịch)"
}

/**
 * True when the lowercased star name from getStarName28 is in constellationNames.
 */
fun isInConstellationList(day: Int, month: Int, year: Int): Boolean {
    val constellation = getStarName28(day, month, year)

    if (constellationNames.contains(constellation.lowercase()))  return  true else return  false
}
/**
 * Six unordered Chi pairs, each tested in both orders by isMatchingPair; getCanChiRelation turns a
 * hit into -2.
 */
fun isAuspiciousPairMonth(chi: String, chiNgay: String): Boolean {

    if (isMatchingPair(chi, chiNgay, "tý", "mùi"))  return true
    if (isMatchingPair(chi, chiNgay, "sửu", "ngọ"))  return true
    if (isMatchingPair(chi, chiNgay, "dần", "tỵ"))  return true
    if (isMatchingPair(chi, chiNgay, "mão", "thìn"))  return true
    if (isMatchingPair(chi, chiNgay, "thân", "hợi"))  return true
    if (isMatchingPair(chi, chiNgay, "dậu", "tuất"))  return true

    return false
}
/**
 * Six unordered pairs; getCanChiRelation tests this first and turns a hit into 1.
 */
fun isFavorablePair(chi: String, chiNgay: String): Boolean {

    if (isMatchingPair(chi, chiNgay,"tý", "sửu")) return  true
    if (isMatchingPair(chi, chiNgay,"dần", "hợi")) return  true
    if (isMatchingPair(chi, chiNgay,"mão", "tuất")) return  true
    if (isMatchingPair(chi, chiNgay,"thìn", "dậu")) return  true
    if (isMatchingPair(chi, chiNgay,"tỵ", "thân")) return  true
    if (isMatchingPair(chi, chiNgay,"ngọ", "mùi")) return  true

    return false
}
/**
 * Order-insensitive: true when {chiNam, chiNgay} equals {chi1, chi2}. Both inputs must already be
 * lowercase to meet the callers' literals.
 */
fun isMatchingPair(chiNam: String, chiNgay: String, chi1: String, chi2: String): Boolean {

    if (chiNam == chi1 && chiNgay == chi2) {

        return true

    }

    if (chiNam == chi2 && chiNgay == chi1) {

        return true

    }

    return false

}



/**
 * Two of its six pairs, Dần-Hợi and Tỵ-Thân, also appear in isFavorablePair.
 */
fun isUnfavorablePair(chi: String, chiNgay: String): Boolean {

    if (isMatchingPair(chi, chiNgay,"tý", "dậu")) return  true
    if (isMatchingPair(chi, chiNgay,"sửu", "thìn")) return  true
    if (isMatchingPair(chi, chiNgay,"dần", "hợi")) return  true
    if (isMatchingPair(chi, chiNgay,"mão", "ngọ")) return  true
    if (isMatchingPair(chi, chiNgay,"tỵ", "thân")) return  true
    if (isMatchingPair(chi, chiNgay,"mùi", "tuất")) return  true

    return false
}
/**
 * Any two different members of Dần-Tỵ-Thân or Sửu-Tuất-Mùi.
 */
fun isTriadClash(chi: String, chiNgay: String): Boolean {

    if (isTriadMatch(chi, chiNgay, "dần", "tỵ", "thân")) {

        return true

    }

    if (isTriadMatch(chi, chiNgay, "sửu", "tuất", "mùi")) {

        return true

    }

    return false

}
/**
 * Each triad is three branches four apart in the twelve-branch cycle, e.g. Thân (8), Tý (0) and
 * Thìn (4).
 */
fun isTriadAlliance(chi: String, chiNgay: String): Boolean {

    if (isTriadMatch(chi, chiNgay, "thân", "tý", "thìn")) {

        return true

    }

    if (isTriadMatch(chi, chiNgay, "dần", "ngọ", "tuất")) {

        return true

    }

    if (isTriadMatch(chi, chiNgay, "mão", "mùi", "hợi")) {

        return true

    }

    if (isTriadMatch(chi, chiNgay, "tỵ", "dậu", "sửu")) {

        return true

    }

    return false

}
/**
 * Needs two different branches that are both among the three given; the same branch twice never
 * matches.
 */
fun isTriadMatch(chiNam: String, chiNgay: String, chi1: String, chi2: String, chi3: String): Boolean {

    if (chiNam == chiNgay) {

        return false

    }

    val trine = arrayOf(chi1, chi2, chi3)

    return trine.contains(chiNam) && trine.contains(chiNgay)

}

/**
 * Compares the exact text, case included, so any other wording from getDateHoangHacDao scores 0.
 */
fun getHoangDaoValue(d: Int, m: Int, y: Int): Int {
    val k = CanChiNames.getDateHoangHacDao(d, m, y)

    if (k == "Hắc Đạo"){
        return -1
    }
    if (k == "Hoàng Đạo"){
        return 1
    }
    return 0
}
/**
 * Reads the text before the first '-' of getVuongKhacText and, by its season prefix, requires a
 * day Chi: Xuân needs Thân, Hạ needs Dần, Thu needs Tỵ. Any other prefix returns false. starsOfDay
 * reports a match as hoang vu.
 */
fun isVuongKhacDay(d: Int, m: Int, y: Int): Boolean {
    val k = CanChiNames.getVuongKhacText(d, m, y)
    // split always returns at least one element, so [0] exists even when the text has no dash.
    val hmm = k.split("-")[0]
    val jdz = CanChiNames.getJulianDay(d, m, y)
    val sz = CanChiNames.convertSolar2Lunar(d, m, y, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)

    val lz = b.split(" ")

    if (hmm.lowercase().startsWith("xuân")){
        if (lz[1].lowercase() == "thân"){
            return true
        }
    }

    if (hmm.lowercase().startsWith("hạ")){
        if (lz[1].lowercase() == "dần"){
            return true
        }
    }

    if (hmm.lowercase().startsWith("thu")){
        if (lz[1].lowercase() == "tỵ"){
            return true
        }
    }
    return false
}
/**
 * For example, 10 % 9 = 1 is lucky and 9 % 9 = 0 is not. A negative input gives a remainder of 0
 * or below and so always returns false.
 */
fun isLuckyNineDay(dayNumber: Int): Boolean {

    val remainder = dayNumber % 9

    return remainder == 1 || remainder == 3 || remainder == 6 || remainder == 8

}
/**
 * True when getCanChiIndex lands on 0, 2 or 4, the positions of Đại An, Tốc Hỷ and Tiểu Cát in
 * lucDieuNames.
 */
fun isEvenDirection(index: Int, month: Int): Boolean {
    val d = getCanChiIndex(index, month)
    return d == 0 || d == 2 || d == 4
}
/**
 * Membership of the lowercased day Can Chi in hoangOcCanChiSet.
 */
fun isHoangOcCanChi(d: Int, m: Int, y: Int): Boolean {

    val jdz = CanChiNames.getJulianDay(d, m, y)



    val b = CanChiNames.getCanChiNgay(jdz)




    if (hoangOcCanChiSet.contains(b.lowercase())) {
        return true
    }

    return false
}
/**
 * Lowercases both sides, so the capitalised entries of unluckyCanChiDays still match.
 */
fun isSpecialCanChiDay(d: Int, m: Int, y: Int): Boolean {
    val jdz = CanChiNames.getJulianDay(d, m, y)
    val sz = CanChiNames.convertSolar2Lunar(d, m, y, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)

    val lz = b.split(" ")

    for (c in unluckyCanChiDays) {

        if (b.lowercase() == c.lowercase()) {

            return true
        }
    }

    return false
}
/**
 * Uses the same four year-Chi runs as isCanChiAuspicious, but accepts the branch just after each
 * run: Tỵ, Thân, Hợi and Dần respectively.
 */
fun isCanChiMatchAlt(d: Int, m: Int, y: Int, namsinh: Int): Boolean {
    val cNam = CanChiNames.getCanChiYear(namsinh)
    val chiNam = cNam.split(" ")[1].lowercase()
    val list1 = arrayOf("dần", "mão", "thìn")
    val list2 = arrayOf("tỵ", "ngọ", "mùi")
    val list3 = arrayOf("thân", "dậu", "tuất")
    val list4 = arrayOf("hợi", "tý", "sửu")

    val chiLon1 = CanChiNames.getCanChiNgay(CanChiNames.getJulianDay(d, m, y))
    val chiNgay = chiLon1.split(" ")[1].lowercase()

    if (list1.contains(chiNam)) {

        if (chiNgay.lowercase() == "tỵ") {

            return true

        }

    }

    if (list2.contains(chiNam)) {

        if (chiNgay.lowercase() == "thân") {

            return true

        }

    }

    if (list3.contains(chiNam)) {

        if (chiNgay.lowercase() == "hợi") {

            return true

        }

    }

    if (list4.contains(chiNam)) {

        if (chiNgay.lowercase() == "dần") {

            return true

        }

    }

    return false

}
/**
 * Takes the day and month as given, with no conversion; months six apart share the same days.
 */
fun isBlackPathDay(day: Int, month: Int): Boolean {
    // January and July
    if ((month == 1 || month == 7) && (day == 5 || day == 19)) return true
    // February and August
    if ((month == 2 || month == 8) && (day == 3 || day == 17 || day == 29)) return true
    // March and September
    if ((month == 3 || month == 9) && (day == 13 || day == 27)) return true
    // April and October
    if ((month == 4 || month == 10) && (day == 11 || day == 25)) return true
    // May and November
    if ((month == 5 || month == 11) && (day == 9 || day == 23)) return true
    // June and December
    if ((month == 6 || month == 12) && (day == 7 || day == 21)) return true
    return false
}
/**
 * Membership of the lowercased day Can Chi in favorableCanChiSet.
 */
fun isFavorableCanChiDay(d: Int, m: Int, y: Int): Boolean {

    val jdz = CanChiNames.getJulianDay(d, m, y)



    val b = CanChiNames.getCanChiNgay(jdz)




    if (favorableCanChiSet.contains(b.lowercase())) {

        return true

    }

    return false
}
/**
 * Logs every day's chi at error level under the tag canchingay.
 */
fun isAuspiciousDayLogged(d: Int, m: Int, y: Int): Boolean {
    // Lunar months 1/7, 2/8, 3/9, 5/11 and 6/12 each accept one day Chi; months 4 and 10 have no
    // rule and always return false.
    val jdz = CanChiNames.getJulianDay(d, m, y)
    val sz = CanChiNames.convertSolar2Lunar(d, m, y, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)
    // Index 1 of the lowercased name is the Chi, which startsWith then tests against lowercase
    // prefixes.
    val lz = b.lowercase().split(" ")[1]


    Log.e("canchingay", lz)
    if (sz[1] == 1 || sz[1] == 7){
        if (lz.startsWith("tỵ")) {
            return true
        }
    }
    if (sz[1] == 2 || sz[1] == 8){
        if (lz.startsWith("mão")) {
            return true
        }
    }
    if (sz[1] == 3 || sz[1] == 9){
        if (lz.startsWith("sửu")) {
            return true
        }
    }
    if (sz[1] == 5 || sz[1] == 11){
        if (lz.startsWith("dậu")) {
            return true
        }
    }

    if (sz[1] == 6 || sz[1] == 12){
        if (lz.startsWith("mùi")) {
            return true
        }
    }

    return false
}

/**
 * Case-insensitive membership of the full day Can Chi in luckyCanChiDays.
 */
fun isDayInLuckyCanChiList(d: Int, m: Int, y: Int): Boolean {



    val jdz = CanChiNames.getJulianDay(d, m, y)
    val sz = CanChiNames.convertSolar2Lunar(d, m, y, 7.0)

    val b = CanChiNames.getCanChiNgay(jdz)

    for ( c in luckyCanChiDays) {

        if ( b.lowercase() == c.lowercase()) {

            return true
        }
    }



    return false
}
/**
 * Capitalised; isSpecialCanChiDay lowercases both sides before comparing.
 */
private val unluckyCanChiDays = arrayOf(
    "Mậu Tý",
    "Canh Dần",
    "Tân Mão",
    "Ất Sửu",
    "Đinh Sửu",
    "Bính Tuất",
    "Mậu Dần",
    "Kỷ Sửu",
    "Mậu Tý",
    "Canh Tuất",
    "Đinh Sửu",
    "Kỷ Tỵ",
    "Đinh Mậu",
    "Bính Dần"
)
/**
 * Lowercase, matched against the lowercased day name in isUnluckyCanChiDay.
 */
private val unfavorableCanChiSet = arrayOf(
    "tân mùi",
    "nhâm thân",
    "quý dậu",
    "đinh sửu",
    "kỷ mão",
    "nhâm ngọ",
    "giáp thân",
    "đinh hợi",
    "nhâm thìn",
    "ất mùi",
    "nhâm dần",
    "giáp thìn",
    "ất tỵ",
    "bính ngọ",
    "kỷ dậu",
    "canh tuất",
    "tân hợi",
    "bính thìn",
    "kỷ mùi",
    "canh thân",
    "tân dậu"
)
/**
 * Lowercase, read by isHoangOcCanChi.
 */
private val hoangOcCanChiSet = arrayOf(
    "tân mão",
    "bính ngọ",
    "đinh mùi",
    "mậu thân",
    "tân dậu",
    "canh tuất",
    "quý hợi",
    "bính tý",
    "đinh sửu",
    "mậu dần"
)
/**
 * Lowercase, read by isFavorableCanChiDay.
 */
private val favorableCanChiSet = arrayOf(
    "giáp tý",
    "giáp thân",
    "đinh mão",
    "kỷ mão",
    "kỷ tỵ",
    "ất dậu",
    "nhâm nhân",
    "quý dậu",
    "giáp tuất",
    "đinh sửu",
    "canh tý",
    "bính ngọ",
    "canh tuất",
    "ất mão",
    "bính thìn",
    "kỷ mùi",
    "tân dậu",
    "quý hợi"
)

/**
 * Capitalised; isDayInCanChiList compares both sides lowercased.
 */
private val monthCanChiNames = arrayOf(
    "Giáp Tý",
    "Mậu Ngọ",
    "Bính Dần",
    "Đinh Mão",
    "Nhâm Tý",
    "Tân Mùi",
    "Tân Hợi",
    "Nhâm Thân",
    "Quý Dậu",
    "Canh Tuất",
    "Canh Thìn",
    "Tân Sửu"
)

/**
 * Capitalised; isDayInLuckyCanChiList compares both sides lowercased.
 */
private val luckyCanChiDays = arrayOf(
    "Canh Tý",
    "Đinh Sửu",
    "Nhâm Dần",
    "Quý Mão",
    "Bính Thìn",
    "Ất Tỵ",
    "Giáp Ngọ",
    "Đinh Mùi",
    "Mậu Thân",
    "Kỷ Dậu",
    "Bính Tuất",
    "Tân Hợi"
)

/**
 * Indexed by getCanChiIndex, so the order of these six names fixes what each 0..5 result means,
 * including isEvenDirection's choice of 0, 2 and 4.
 */
private val lucDieuNames = arrayOf(
    "Đại An",
    "Lưu Niên",
    "Tốc Hỷ",
    "Xích Khẩu",
    "Tiểu Cát",
    "Không Vong",

    )
/**
 * Compared with the star name lowercased, so entries must stay lowercase.
 */
private val constellationNames = arrayOf(
    "giác",
    "cang",
    "khuê",
    "lâu",
    "đẩu",
    "ngưu"
)

/**
 * Lowercase, read by isDayInAuspiciousCanChiSet.
 */
private val auspiciousCanChiSet = arrayOf(
    "giáp thìn",
    "ất tỵ",
    "bính thân",
    "đinh hợi",
    "mậu tuất",
    "kỷ sửu",
    "canh thìn",
    "tân tỵ",
    "nhâm thân",
    "quý hợi"
)


/**
 * Prefixes for isSeasonBeginDay; case does not matter since both sides are lowercased.
 */
private val seasonBeginNames = arrayOf(
    "Lập Xuân", "Lập Hạ", "Lập Thu", "Lập Đông"
)

/**
 * Prefixes for isEquinoxDay, compared the same way.
 */
private val equinoxSolsticeNames = arrayOf(
    "Xuân Phân", "Hạ Chí", "Thu Phân", "Đông Chí"
)

/**
 * Stars of the day by its lunar month: each entry holds, for months 1 to 12, the Can or Chi a day
 * must have to carry the star (the Ngọc Hạp Thông Thư tables). Keys are those of LunarCalendarTables.goodDayNotes and
 * LunarCalendarTables.badDayNotes.
 */
private val goodStarDays = mapOf(
    "thiên đức" to "Đinh Thân Nhâm Tân Hợi Giáp Quý Dần Bính Ất Tỵ Canh",
    "nguyệt ân" to "Bính Đinh Canh Kỷ Mậu Tân Nhâm Quý Canh Ất Giáp Tân",
    "dịch mã" to "Thân Tỵ Dần Hợi Thân Tỵ Dần Hợi Thân Tỵ Dần Hợi",
    "thiên hỷ" to "Tuất Hợi Tý Sửu Dần Mão Thìn Tỵ Ngọ Mùi Thân Dậu"
)
/**
 * Same layout as goodStarDays: twelve space-separated tokens, where token m-1 serves lunar month
 * m.
 */
private val badStarDays = mapOf(
    "thiên cương" to "Tỵ Tý Mùi Dần Dậu Thìn Hợi Ngọ Sửu Thân Mão Tuất",
    "kiếp sát" to "Hợi Thân Tỵ Dần Hợi Thân Tỵ Dần Hợi Thân Tỵ Dần",
    "phi ma sát (tai sát)" to "Tý Dậu Ngọ Mão Tý Dậu Ngọ Mão Tý Dậu Ngọ Mão"
)
/** The same by season (months 1-3, 4-6, 7-9, 10-12): the Chi that carry the star. */
private val seasonStarDays = mapOf(
    "mẫu thương" to arrayOf("Hợi Tý", "Dần Mão", "Thìn Tuất Sửu Mùi", "Thân Dậu"),
    "thổ cẩm" to arrayOf("Hợi", "Dần", "Tỵ", "Thân"),
    "lỗ ban sát" to arrayOf("Tý", "Mão", "Ngọ", "Dậu")
)

/**
 * Collects the good or bad stars for a date in four steps. First come table stars whose month
 * token equals the day's Can or Chi. Next come season stars, sent to the good or bad side by
 * whether goodDayNotes has their key. Then extra stars from the rule checks and the month-day
 * deity are added. Finally each star is joined with its note.
 */
private fun starsOfDay(d: Int, m: Int, y: Int, good: Boolean): String {
    val lunarMonth = CanChiNames.convertSolar2Lunar(d, m, y, 7.0)[1]
    val canChi = CanChiNames.getCanChiNgay(CanChiNames.getJulianDay(d, m, y)).split(" ")
    // The month's Can Chi and the day's Chi give a deity name, lowercased to compare with the
    // literals further down.
    val deity = CanChiNames.getCanChiPair(CanChiNames.getMonthCanChi(lunarMonth), canChi[1]).lowercase()
    val stars = ArrayList<String>()
    for ((star, days) in if (good) goodStarDays else badStarDays) {
        // The token at lunarMonth - 1 (month 1..12) may match either the Can or the Chi. Nothing
        // is lowercased here, so tokens must use getCanChiNgay's casing. For example, thiên đức in
        // month 1 reads Đinh, so any Đinh day carries it.
        if (days.split(" ")[lunarMonth - 1] in canChi) stars.add(star)
    }
    for ((star, days) in seasonStarDays) {
        // (lunarMonth - 1) / 3 picks the season, e.g. month 5 gives index 1, so mẫu thương needs
        // Dần or Mão; the goodDayNotes test puts each season star on only one side.
        if (LunarCalendarTables.goodDayNotes.containsKey(star) == good && canChi[1] in days[(lunarMonth - 1) / 3].split(" ")) stars.add(star)
    }
    if (good) {
        // Tam hợp: the day's Chi makes a triad with the month's.
        val chi = LunarCalendarTables.earthlyBranches.indexOf(canChi[1])
        // Accepts branch indices congruent to lunarMonth + 1 modulo 4, except lunarMonth + 1
        // itself; for example, month 1 accepts indices 6 and 10 but not 2.
        if ((chi - lunarMonth - 1 + 12) % 4 == 0 && chi != (lunarMonth + 1) % 12) stars.add("tam hợp")
        if (deity == "thanh long" || deity == "minh đường") stars.add(deity)
    } else {
        // Each bad-star check recomputes the Julian day, lunar date and day name on its own.
        if (isMonthChiPatternDay(d, m, y)) stars.add("vãng vong (thổ kỵ)")
        if (isGoodDayByNameMonth(d, m, y)) stars.add("thụ tử")
        if (isVuongKhacDay(d, m, y)) stars.add("hoang vu")
        if (isSpecialDayOfMonth(d, m, y)) stars.add("không phòng")
        if (isSpecialChiDayByMonth(d, m, y)) stars.add("sát chủ")
        if (deity == "chu tước") stars.add("chu tước hắc đạo")
    }
    // Every collected star must be a key of the chosen notes map; otherwise string concatenation
    // writes null as its note.
    val notes = if (good) LunarCalendarTables.goodDayNotes else LunarCalendarTables.badDayNotes
    // Capitalises the first letter of each star and joins the entries with "; "; a day with no
    // stars yields an empty string.
    return stars.joinToString("; ") { it.replaceFirstChar(Char::uppercaseChar) + ": " + notes[it] }
}

/** The good stars of a day with what each is good for, e.g. "Thiên đức: Tốt mọi việc; Tam hợp: Tốt mọi việc". */
fun getSaoTot(d: Int, m: Int, y: Int): String = starsOfDay(d, m, y, true)

/** The bad stars of a day with what each is bad for, in the same form. */
fun getSaoXau(d: Int, m: Int, y: Int): String = starsOfDay(d, m, y, false)
}
