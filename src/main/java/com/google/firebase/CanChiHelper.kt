package com.google.firebase

import com.google.firebase.LunarDayRules.isAuspiciousPairMonth
import com.google.firebase.LunarDayRules.isFavorablePair
import com.google.firebase.LunarDayRules.isTriadAlliance
import com.google.firebase.LunarDayRules.isTriadClash
import com.google.firebase.LunarDayRules.isUnfavorablePair
import java.util.Locale

object CanChiHelper {
    // --- HÀM 1: MỐI QUAN HỆ GIỮA CÁC CAN (10 THIÊN CAN) ---
    fun getStemRelations(can: String): Pair<Array<String>?, Array<String>?> {
        // Keys must be lowercase and match exactly; any other input, including capitalized names,
        // returns a pair of nulls.
        return when (can) {
            "ất" -> Pair(arrayOf("canh"), arrayOf("tân", "kỷ"))
            "bính" -> Pair(arrayOf("tân"), arrayOf("nhâm", "canh"))
            "đinh" -> Pair(arrayOf("nhâm"), arrayOf("quý", "tân"))
            "mậu" -> Pair(arrayOf("quý"), arrayOf("giáp", "nhâm"))
            "kỷ" -> Pair(arrayOf("giáp"), arrayOf("ất", "quý"))
            "canh" -> Pair(arrayOf("ất"), arrayOf("bính", "giáp"))
            "tân" -> Pair(arrayOf("bính"), arrayOf("đinh", "ất"))
            "nhâm" -> Pair(arrayOf("đinh"), arrayOf("mậu", "bính"))
            "quý" -> Pair(arrayOf("mậu"), arrayOf("kỷ", "đinh"))
            "giáp" -> Pair(arrayOf("kỷ"), arrayOf("mậu", "canh"))
            else -> Pair(null, null)
        }
    }

    // Nhóm chi, xung lục hợp
    fun getBranchRelations(chi: String): Pair<List<String>, List<String>> {
        val allChi: Array<String> = arrayOf<String>(
            "tý", "sửu", "dần", "mão", "thìn", "tỵ",
            "ngọ", "mùi", "thân", "dậu", "tuất", "hợi"
        )

        val goodRelations: MutableList<String> = ArrayList<String>()
        val badRelations: MutableList<String> = ArrayList<String>()

        // The input chi is tested against itself too, and one chi may appear several times with
        // different suffixes.
        for (otherChi in allChi) {
            // Entries read "<chi>-<relation>" and follow the order of allChi.
            if (isFavorablePair(chi, otherChi)) goodRelations.add(otherChi + "-Lục hợp")
            if (isTriadAlliance(chi, otherChi)) goodRelations.add(otherChi + "-Tam hợp")

            if (isUnfavorablePair(chi, otherChi)) badRelations.add(otherChi + "-Lục phá")
            if (isAuspiciousPairMonth(chi, otherChi)) badRelations.add(otherChi + "-Lục hại")
            if (isTriadClash(chi, otherChi)) badRelations.add(otherChi + "-Tam hình")
        }

        return Pair<List<String>, List<String>>(goodRelations, badRelations)
    }

    fun getStemBranchName(canTy: String, chiGio: String): String {
        // 1. Khai báo danh sách Địa Chi (12 con giáp) chuẩn để định vị vị trí
        val chiList = arrayOf<String>(
            "tý", "sửu", "dần", "mão", "thìn", "tỵ",
            "ngọ", "mùi", "thân", "dậu", "tuất", "hợi"
        )

        // 2. Khai báo danh sách Thiên Can và khởi tạo giá trị offset mặc định
        var offset = 0
        val canList = arrayOf<String>(
            "Giáp", "Ất", "Bính", "Đinh", "Mậu",
            "Kỷ", "Canh", "Tân", "Nhâm", "Quý"
        )

        // 3. Tìm vị trí của canTy trong danh sách Thiên Can
        for (i in 0..9) {
            // If canTy matches no entry, offset stays 0 and the result is computed as for the
            // first can.
            if (canTy.lowercase(Locale.getDefault()) == canList[i].lowercase(Locale.getDefault())) {
                offset = i // index từ 0-9
                break
            }
        }

        // 4. Tính toán chỉ số của Can Giờ bằng phép cộng vòng tròn (%10)
        val chiIndex = chiList.indexOf(chiGio.lowercase(Locale.getDefault()))
        // For example, offset 2 and chiIndex 4 give index 6, "Canh".
        val canGioIndex = (offset + chiIndex) % 10

        // chiGio is appended as given, so the caller's casing is kept.
        return canList[canGioIndex] + " " + chiGio
    }
}
