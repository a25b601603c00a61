package com.google.firebase

import com.privetro.lichvannien.model.data.TuoiHopky

/**
 * Tuổi xông đất: the guests fit to first-foot, in the year namxem, the house of an owner born in
 * namsinh. Every guest of 18 to 77 (tuổi mụ, so one whole cycle of sixty Can Chi) is weighed
 * against the owner's age as the day rules weigh a day against an age: Can hợp or kỵ
 * (CanChiHelper.getStemRelations), Chi tam hợp and lục hợp, or lục phá, lục hại and tam hình
 * (CanChiHelper.getBranchRelations), mệnh tương sinh or tương khắc of the nạp âm
 * (FengShuiCalculator.parseElementRelation); a guest among the ages that clash with the owner or
 * with the year (CanChiNames.getTuoiXungKhac) is kỵ too.
 */
object FirstFooterCalculator {
    private const val YOUNGEST = 18

    /**
     * Pair(hợp, kỵ), each from the oldest guest to the youngest: hợp holds the guests with a good
     * point and no bad one, kỵ those with a bad one; tot_cho and xau_cho name the points.
     */
    fun agesFor(namsinh: Int, namxem: Int): Pair<List<TuoiHopky>, List<TuoiHopky>> {
        val owner = CanChiNames.getCanChiYear(namsinh)
        val (ownerCan, ownerChi) = owner.lowercase().split(" ")
        val (canHop, canKy) = CanChiHelper.getStemRelations(ownerCan)
        val (chiHop, chiKy) = CanChiHelper.getBranchRelations(ownerChi)
        val ownerXung = clashes(owner)
        val yearXung = clashes(CanChiNames.getCanChiYear(namxem))
        val hop = ArrayList<TuoiHopky>()
        val ky = ArrayList<TuoiHopky>()
        val youngest = namxem - YOUNGEST + 1
        for (nam in youngest - 59..youngest) {
            val canchi = CanChiNames.getCanChiYear(nam)
            val (can, chi) = canchi.split(" ")
            val menh = CanChiNames.menhOfCanChi(canchi)
            val tot = ArrayList<String>()
            val xau = ArrayList<String>()
            if (canHop?.contains(can.lowercase()) == true) tot.add("Can hợp")
            if (canKy?.contains(can.lowercase()) == true) xau.add("Can kỵ")
            tot.addAll(chiHop.filter { it.split("-")[0] == chi.lowercase() }.map { "Chi " + it.split("-")[1] })
            xau.addAll(chiKy.filter { it.split("-")[0] == chi.lowercase() }.map { "Chi " + it.split("-")[1] })
            when (FengShuiCalculator.parseElementRelation(CanChiNames.menhOfCanChi(owner), menh).first) {
                1 -> tot.add("Mệnh tương sinh")
                -1 -> xau.add("Mệnh tương khắc")
            }
            if (ownerXung.contains(canchi.lowercase())) xau.add("Xung tuổi gia chủ")
            if (yearXung.contains(canchi.lowercase())) xau.add("Xung năm $namxem")
            val tuoi = TuoiHopky(nam, canchi, can, chi, tot.joinToString(", "), xau.joinToString(", "), menh, if (xau.isEmpty()) "hop" else "ky")
            if (xau.isNotEmpty()) ky.add(tuoi) else if (tot.isNotEmpty()) hop.add(tuoi)
        }
        return Pair(hop, ky)
    }

    /** The ages clashing with a Can Chi, lowercased, with the list's spelling "Quí" made the engine's. */
    private fun clashes(canChi: String): List<String> =
        CanChiNames.getTuoiXungKhac(canChi).lowercase().replace("quí", "quý").split(", ")
}
