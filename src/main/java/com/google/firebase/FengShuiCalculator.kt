/*
 * Maps a birth year and gender to a feng shui palace name, and scores how two palaces or two
 * elements relate. getPalaceName reduces the year with sumDigits modulo 9 and picks a palace by
 * gender. getPalaceRelation looks up the relation for a pair of those names, and isFortunatePalace
 * then classifies that relation. getElementOfPalace turns a palace into an element string that
 * getElementRelation can compare. The object keeps no state, so calls may come in any order.
 * Unmatched inputs yield an empty string, a zero score or null rather than an exception, except in
 * parseElementRelation, which needs a '|' in each argument.
 */
package com.google.firebase

/**
 * Has no fields, so every method's result depends only on its arguments.
 */
object FengShuiCalculator {

    /**
     * Lấy tên cung mệnh từ năm sinh và giới tính
     */
    fun getPalaceName(yearOfBirth: Int, gender: Int): String {
        // The digit sum has the same remainder mod 9 as the number itself, so for a non-negative
        // year wear equals yearOfBirth % 9 and lies in 0..8. For example, 1990 gives 1+9+9+0 = 19,
        // and 19 % 9 = 1.
        var wear = sumDigits(yearOfBirth.toString()) % 9
        // Gender 0 uses this table and gender 1 uses the next one. With 1990 (wear 1) this table
        // returns "Cấn" and the next returns "Khảm".
        if (gender == 0) {
            when (wear) {
                1 -> return "Cấn"
                2 -> return "Càn"
                3 -> return "Đoài"
                4 -> return "Cấn"
                5 -> return "Ly"
                6 -> return "Khảm"
                7 -> return "Khôn"
                8 -> return "Chấn"
                0 -> return "Tốn"
            }
        }

        if (gender == 1) {
            when (wear) {
                1 -> return "Khảm"
                2 -> return "Ly"
                3 -> return "Cấn"
                4 -> return "Đoài"
                5 -> return "Càn"
                6 -> return "Khôn"
                7 -> return "Tốn"
                8 -> return "Chấn"
                0 -> return "Khôn"
            }
        }
        // Reached only when gender is neither 0 nor 1, because each table covers every remainder
        // from 0 to 8.
        return ""
    }

    /**
     * Lấy mối quan hệ 2 cung
     */
    fun getPalaceRelation(cungmenh1: String, cungmenh2: String): String {
        // The 8×8 table is symmetric, so swapping the arguments gives the same answer and equal
        // names give "Phục Vị". Each row uses every one of the eight relation names exactly once.
        // Both arguments are lowercased and then compared exactly, so letter case is ignored but
        // surrounding spaces are not.
        if (cungmenh1.lowercase().equals("càn")) {
            if (cungmenh2.lowercase().equals("càn"))
                return "Phục Vị"
            if (cungmenh2.lowercase().equals("khảm"))
                return "Lục Sát"
            if (cungmenh2.lowercase().equals("cấn"))
                return "Thiên Y"
            if (cungmenh2.lowercase().equals("chấn"))
                return "Ngũ Quỷ"
            if (cungmenh2.lowercase().equals("tốn"))
                return "Họa Hại"
            if (cungmenh2.lowercase().equals("ly"))
                return "Tuyệt Mệnh"
            if (cungmenh2.lowercase().equals("khôn"))
                return "Diên Niên"
            if (cungmenh2.lowercase().equals("đoài"))
                return "Sinh Khí"
        }
        if (cungmenh1.lowercase().equals("khảm")) {
            if (cungmenh2.lowercase().equals("càn"))
                return "Lục Sát"
            if (cungmenh2.lowercase().equals("khảm"))
                return "Phục Vị"
            if (cungmenh2.lowercase().equals("cấn"))
                return "Ngũ Quỷ"
            if (cungmenh2.lowercase().equals("chấn"))
                return "Thiên Y"
            if (cungmenh2.lowercase().equals("tốn"))
                return "Sinh Khí"
            if (cungmenh2.lowercase().equals("ly"))
                return "Diên Niên"
            if (cungmenh2.lowercase().equals("khôn"))
                return "Tuyệt Mệnh"
            if (cungmenh2.lowercase().equals("đoài"))
                return "Họa Hại"
        }
        if (cungmenh1.lowercase().equals("cấn")) {
            if (cungmenh2.lowercase().equals("càn"))
                return "Thiên Y"
            if (cungmenh2.lowercase().equals("khảm"))
                return "Ngũ Quỷ"
            if (cungmenh2.lowercase().equals("cấn"))
                return "Phục Vị"
            if (cungmenh2.lowercase().equals("chấn"))
                return "Lục Sát"
            if (cungmenh2.lowercase().equals("tốn"))
                return "Tuyệt Mệnh"
            if (cungmenh2.lowercase().equals("ly"))
                return "Họa Hại"
            if (cungmenh2.lowercase().equals("khôn"))
                return "Sinh Khí"
            if (cungmenh2.lowercase().equals("đoài"))
                return "Diên Niên"
        }
        if (cungmenh1.lowercase().equals("chấn")) {
            if (cungmenh2.lowercase().equals("càn"))
                return "Ngũ Quỷ"
            if (cungmenh2.lowercase().equals("khảm"))
                return "Thiên Y"
            if (cungmenh2.lowercase().equals("cấn"))
                return "Lục Sát"
            if (cungmenh2.lowercase().equals("chấn"))
                return "Phục Vị"
            if (cungmenh2.lowercase().equals("tốn"))
                return "Diên Niên"
            if (cungmenh2.lowercase().equals("ly"))
                return "Sinh Khí"
            if (cungmenh2.lowercase().equals("khôn"))
                return "Họa Hại"
            if (cungmenh2.lowercase().equals("đoài"))
                return "Tuyệt Mệnh"
        }
        if (cungmenh1.lowercase().equals("tốn")) {
            if (cungmenh2.lowercase().equals("càn"))
                return "Họa Hại"
            if (cungmenh2.lowercase().equals("khảm"))
                return "Sinh Khí"
            if (cungmenh2.lowercase().equals("cấn"))
                return "Tuyệt Mệnh"
            if (cungmenh2.lowercase().equals("chấn"))
                return "Diên Niên"
            if (cungmenh2.lowercase().equals("tốn"))
                return "Phục Vị"
            if (cungmenh2.lowercase().equals("ly"))
                return "Thiên Y"
            if (cungmenh2.lowercase().equals("khôn"))
                return "Ngũ Quỷ"
            if (cungmenh2.lowercase().equals("đoài"))
                return "Lục Sát"
        }
        if (cungmenh1.lowercase().equals("ly")) {
            if (cungmenh2.lowercase().equals("càn"))
                return "Tuyệt Mệnh"
            if (cungmenh2.lowercase().equals("khảm"))
                return "Diên Niên"
            if (cungmenh2.lowercase().equals("cấn"))
                return "Họa Hại"
            if (cungmenh2.lowercase().equals("chấn"))
                return "Sinh Khí"
            if (cungmenh2.lowercase().equals("tốn"))
                return "Thiên Y"
            if (cungmenh2.lowercase().equals("ly"))
                return "Phục Vị"
            if (cungmenh2.lowercase().equals("khôn"))
                return "Lục Sát"
            if (cungmenh2.lowercase().equals("đoài"))
                return "Ngũ Quỷ"
        }
        if (cungmenh1.lowercase().equals("khôn")) {
            if (cungmenh2.lowercase().equals("càn"))
                return "Diên Niên"
            if (cungmenh2.lowercase().equals("khảm"))
                return "Tuyệt Mệnh"
            if (cungmenh2.lowercase().equals("cấn"))
                return "Sinh Khí"
            if (cungmenh2.lowercase().equals("chấn"))
                return "Họa Hại"
            if (cungmenh2.lowercase().equals("tốn"))
                return "Ngũ Quỷ"
            if (cungmenh2.lowercase().equals("ly"))
                return "Lục Sát"
            if (cungmenh2.lowercase().equals("khôn"))
                return "Phục Vị"
            if (cungmenh2.lowercase().equals("đoài"))
                return "Thiên Y"
        }
        if (cungmenh1.lowercase().equals("đoài")) {
            if (cungmenh2.lowercase().equals("càn"))
                return "Sinh Khí"
            if (cungmenh2.lowercase().equals("khảm"))
                return "Họa Hại"
            if (cungmenh2.lowercase().equals("cấn"))
                return "Diên Niên"
            if (cungmenh2.lowercase().equals("chấn"))
                return "Tuyệt Mệnh"
            if (cungmenh2.lowercase().equals("tốn"))
                return "Lục Sát"
            if (cungmenh2.lowercase().equals("ly"))
                return "Ngũ Quỷ"
            if (cungmenh2.lowercase().equals("khôn"))
                return "Thiên Y"
            if (cungmenh2.lowercase().equals("đoài"))
                return "Phục Vị"
        }
        // Returned when either name is not one of the eight palaces, such as the empty string
        // getPalaceName returns for an unknown gender.
        return ""
    }

    /**
     * Cung tốt = sinh khí, diên niên, thiên y, phục vị
     */
    fun isFortunatePalace(cungMenh: String): Boolean {
        // Takes a relation name as returned by getPalaceRelation, not a palace name. "Thiên Y"
        // gives true, "Lục Sát" gives false, and the empty string for an unmatched pair gives
        // false.
        val fortunate = arrayOf("sinh khí", "diên niên", "thiên y", "phục vị")
        return fortunate.contains(cungMenh.lowercase())
    }

    /**
     * Xét quan hệ hành mệnh
     * @return Pair(1 = tốt / -1 = xấu, description)
     */
    fun parseElementRelation(menh1: String, menh2: String): Pair<Int, String> {
        // Each argument must contain '|'. The trimmed, lowercased text before it is the element,
        // and split(...)[1] throws IndexOutOfBoundsException when there is no '|'.
        val hanhMenhA = menh1.split("|")[0].lowercase().trim()
        val napAmA = menh1.split("|")[1].lowercase().trim()

        val hanhMenhB = menh2.split("|")[0].lowercase().trim()
        val napAmB = menh2.split("|")[1].lowercase().trim()


        // Matching uses contains, so the element may sit inside a longer phrase. Branches are
        // tried in order, so the first listed element found in A wins, and for B a generating
        // match is checked before a conflicting one. The table is symmetric: each element
        // generates with two others, conflicts with the remaining two and scores 0 against itself.
        // For example, "Kim|x" with "Thổ|y" gives Pair(1, "tương sinh -> Tốt").
        when {
            hanhMenhA.contains("kim") -> return if (hanhMenhB.contains("thủy") || hanhMenhB.contains("thổ")) Pair( 1, "tương sinh -> Tốt")
                    else if (hanhMenhB.contains("mộc") || hanhMenhB.contains("hỏa")) Pair(-1, "tương khắc -> Xấu")
                    else Pair(0, "Bình hòa")
            hanhMenhA.contains("thủy") -> return if (hanhMenhB.contains("kim") || hanhMenhB.contains("mộc")) Pair(1, "tương sinh -> Tốt")
            else if (hanhMenhB.contains("hỏa") || hanhMenhB.contains("thổ")) Pair(-1, "tương khắc -> Xấu")
            else Pair(0, "Bình hòa")
            hanhMenhA.contains("mộc") -> return if (hanhMenhB.contains("thủy") || hanhMenhB.contains("hỏa")) Pair(1, "tương sinh -> Tốt")
            else if (hanhMenhB.contains("kim") || hanhMenhB.contains("thổ")) Pair(-1, "tương khắc -> Xấu")
            else Pair(0, "Bình hòa")
            hanhMenhA.contains("hỏa") -> return if (hanhMenhB.contains("mộc") || hanhMenhB.contains("thổ")) Pair( 1, "tương sinh -> Tốt")
            else if (hanhMenhB.contains("kim") || hanhMenhB.contains("thủy")) Pair( -1, "tương khắc -> Xấu")
            else Pair(0, "Bình hòa")
            hanhMenhA.contains("thổ") -> return if (hanhMenhB.contains("hỏa") || hanhMenhB.contains("kim")) Pair(1, "tương sinh -> Tốt")
            else if (hanhMenhB.contains("thủy") || hanhMenhB.contains("mộc")) Pair(-1, "tương khắc -> Xấu")
            else Pair(0, "Bình hòa")
        }

        // Reached when A names none of the five elements. Unlike getElementRelation, this returns
        // a neutral 0 instead of null.
        return Pair(0, "Bình hòa")

    }



    /**
     * Xét quan hệ hành mệnh
     * @return Pair(1 = tốt / -1 = xấu, description)
     */
    fun getElementRelation(menh1: String, menh2: String): Pair<Int, String>? {
        // Both inputs are trimmed, lowercased and compared with equals, so the whole string must
        // be an element name. Output of getElementOfPalace, such as "Thổ", fits this form.
        val hanhMenhA = menh1.lowercase().trim()
        val hanhMenhB = menh2.lowercase().trim()


        // Scores match parseElementRelation, but the descriptions start with a capital letter. For
        // example, "Hỏa" against "Thổ" gives Pair(1, "Tương sinh -> Tốt"), and a recognized A with
        // an unrecognized B gives Pair(0, "Bình hòa").
        when {
            hanhMenhA.equals("kim") -> return if (hanhMenhB.equals("thủy") || hanhMenhB.equals("thổ")) Pair( 1, "Tương sinh -> Tốt")
            else if (hanhMenhB.equals("mộc") || hanhMenhB.equals("hỏa")) Pair(-1, "Tương khắc -> Xấu")
            else Pair(0, "Bình hòa")
            hanhMenhA.equals("thủy") -> return if (hanhMenhB.equals("kim") || hanhMenhB.equals("mộc")) Pair(1, "Tương sinh -> Tốt")
            else if (hanhMenhB.equals("hỏa") || hanhMenhB.equals("thổ")) Pair(-1, "Tương khắc -> Xấu")
            else Pair(0, "Bình hòa")
            hanhMenhA.equals("mộc") -> return if (hanhMenhB.equals("thủy") || hanhMenhB.equals("hỏa")) Pair(1, "Tương sinh -> Tốt")
            else if (hanhMenhB.equals("kim") || hanhMenhB.equals("thổ")) Pair(-1, "Tương khắc -> Xấu")
            else Pair(0, "Bình hòa")
            hanhMenhA.equals("hỏa") -> return if (hanhMenhB.equals("mộc") || hanhMenhB.equals("thổ")) Pair( 1, "Tương sinh -> Tốt")
            else if (hanhMenhB.equals("kim") || hanhMenhB.equals("thủy")) Pair( -1, "Tương khắc -> Xấu")
            else Pair(0, "Bình hòa")
            hanhMenhA.equals("thổ") -> return if (hanhMenhB.equals("hỏa") || hanhMenhB.equals("kim")) Pair(1, "Tương sinh -> Tốt")
            else if (hanhMenhB.equals("thủy") || hanhMenhB.equals("mộc")) Pair(-1, "Tương khắc -> Xấu")
            else Pair(0, "Bình hòa")
        }
        // Null only when A is not an element, for example the empty string getElementOfPalace
        // returns for an unknown palace, so callers must handle it.
        return null
    }

    /**
     * Lấy hành của cung
     */
    fun getElementOfPalace(cungMenh: String): String {
        // Maps the eight palaces onto five elements: Kim, Mộc and Thổ each take two palaces, while
        // Thủy and Hỏa take one. An unrecognized name yields an empty string.
        return when {
            cungMenh.lowercase().equals("càn") -> "Kim"
            cungMenh.lowercase().equals("đoài") -> "Kim"
            cungMenh.lowercase().equals("khảm") -> "Thủy"
            cungMenh.lowercase().equals("tốn") -> "Mộc"
            cungMenh.lowercase().equals("chấn") -> "Mộc"
            cungMenh.lowercase().equals("ly") -> "Hỏa"
            cungMenh.lowercase().equals("khôn") -> "Thổ"
            cungMenh.lowercase().equals("cấn") -> "Thổ"
            else -> ""
        }
    }

    /**
     * Tính tổng các chữ số
     */
    fun sumDigits(num: String): Int {
        val total = num.length

        var sum = 0
        var i = 0
        // The guard is needed because a do-while runs its body once before testing, which would
        // index an empty string and throw.
        if (total > 0) {
            do {
                // getNumericValue gives 0-9 for digits, -1 for characters with no numeric value
                // such as '-', and 10-35 for Latin letters, so only all-digit input yields a true
                // digit sum. For example, "1990" gives 19, and "-12" gives -1+1+2 = 2.
                sum += Character.getNumericValue(num[i++])
            } while (i < total)
        }
        return sum
    }
}
