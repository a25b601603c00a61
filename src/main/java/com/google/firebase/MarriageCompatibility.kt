/*
 * Compares two solar birth dates, labelled Chồng and Vợ in the messages, and fills one
 * XemtuoivochongModel2. Each date is converted to a lunar date, and its year gives a two-word
 * can-chi string. Stems, branches, menh, cung phi and the cung phi element are then checked in
 * turn. Each check may move diem by one and add a line to hops or kys, and the final diem selects
 * nhanxet.
 */
package com.google.firebase

import com.privetro.lichvannien.model.data.XemtuoivochongModel2

import java.util.ArrayList
import java.util.Locale

fun buildCompatibility(
    ngay1: Int,
    thang1: Int,
    nam1: Int,
    ngay2: Int,
    thang2: Int,
    nam2: Int
): XemtuoivochongModel2 {
    // Five checks can each add one and five can each subtract one, so diem ends within 0 to 10.
    var diem = 5
    val arr1 = CanChiNames.convertSolar2Lunar(ngay1, thang1, nam1, 7.0)
    // Element 2 of the lunar array is the year that getCanChiYear uses.
    val arrcc1 =arr1[2].let{ CanChiNames.getCanChiYear(it)}
    val arr2= CanChiNames.convertSolar2Lunar(ngay2, thang2, nam2, 7.0)
    val arrcc2 = arr2[2].let { CanChiNames.getCanChiYear(it) }

    // The first word is the can and the second the chi, for example "A B" gives "a" and "b",
    // lowercased with the device's default locale.
    val can1 = arrcc1.split(" ")[0].lowercase(Locale.getDefault())
    val chi1 = arrcc1.split(" ")[1].lowercase(Locale.getDefault())
    val can2 = arrcc2.split(" ")[0].lowercase(Locale.getDefault())
    val chi2 = arrcc2.split(" ")[1].lowercase(Locale.getDefault())

    val (canHop1, canKy1) = CanChiHelper.getStemRelations(can1)
    val (chiHop1, chiKy1) = CanChiHelper.getBranchRelations(chi1)


    val (canHop2, canKy2) = CanChiHelper.getStemRelations(can2)
    val (chiHop2, chiKy2) = CanChiHelper.getBranchRelations(chi2)

    var xemtuoi = XemtuoivochongModel2()
    // The array values are joined with dashes, for example [3, 7, 1990] gives "3-7-1990".
    xemtuoi.ngayam1 = arr1[0].toString() + "-" + arr1[1] + "-" + arr1[2]
    xemtuoi.ngayam2 = arr2[0].toString() + "-" + arr2[1] + "-" + arr2[2]
    xemtuoi.canchi1 = arrcc1
    xemtuoi.canchi2 = arrcc2

    // The second person's relation lists are only stored; scoring compares the first person's
    // lists with the second person's can and chi.
    xemtuoi.can_hop = canHop1?.toList()
    xemtuoi.can_ky = canKy1?.toList()
    xemtuoi.chi_hop = (chiHop1)
    xemtuoi.chi_ky = (chiKy1)

    xemtuoi.can_hop2 = canHop2?.toList()
    xemtuoi.can_ky2 = canKy2?.toList()
    xemtuoi.chi_hop2 = (chiHop2)
    xemtuoi.chi_ky2 = (chiKy2)

    var hops = ArrayList<String>()
    var kys = ArrayList<String>()

    if (canHop1!!.contains(can2)) {
        diem++
        hops.add("Can " + can1 + " của Chồng hợp với can " + can2 + " của Vợ")
    }
    if (canKy1!!.contains(can2)) {
        diem--
        kys.add("Can " + can1 + " của Chồng kỵ với can " + can2 + " của Vợ")
    }

    // Only the first matching branch relation counts
    for (item in chiHop1!!) {
        // This is a substring match on the item text.
        if (item.contains(chi2)) {
            diem++
            hops.add("Chi " + chi1 + " của Chồng hợp với chi " + chi2 + " của Vợ - " + item.split("-")[1])
            break
        }
    }
    for (item in chiKy1!!) {
        if (item.contains(chi2)) {
            diem--
            kys.add("Chi " + chi1 + " của Chồng kỵ với chi " + chi2 + " của Vợ - " + item.split("-")[1])
            break
        }
    }

    val menh1 = CanChiNames.menhOfCanChi(arrcc1)
    val menh2 = CanChiNames.menhOfCanChi(arrcc2)
    xemtuoi.menh1 = menh1
    xemtuoi.menh2 = menh2
    val dataMenh = FengShuiCalculator.parseElementRelation(menh1, menh2)!!
    // A first value of 1 adds one, -1 subtracts one, and any other value leaves diem unchanged.
    if (dataMenh.first == 1) {
        diem++
        hops.add("Mệnh chồng: " + menh1 + ". Mệnh vợ: " + menh2 + " - " + dataMenh.second!!)
    }
    if (dataMenh.first == -1) {
        diem--
        kys.add("Mệnh chồng: " + menh1 + ". Mệnh vợ: " + menh2 + " - " + dataMenh.second!!)
    }

    // The second argument is 1 for the first date and 0 for the second.
    val cungphi1 = FengShuiCalculator.getPalaceName(arr1[2], 1)
    val cungphi2 = FengShuiCalculator.getPalaceName(arr2[2], 0)
    val cungphibh = FengShuiCalculator.getPalaceRelation(cungphi1, cungphi2)
    // Because of the if/else, this check always moves diem by exactly one.
    if (FengShuiCalculator.isFortunatePalace(cungphibh)) {
        diem++
        hops.add("Cung Phi của chồng: " + cungphi1 + ". Cung Phi của vợ: " + cungphi2 + " thuộc " + cungphibh + " -> Tốt")

    } else {
        diem--
        kys.add("Cung Phi của chồng: " + cungphi1 + ". Cung Phi của vợ: " + cungphi2 + " thuộc " + cungphibh + " -> Xấu")

    }

    val nguhanhcungphi1 = FengShuiCalculator.getElementOfPalace(cungphi1)
    val nguhanhcungphi2 = FengShuiCalculator.getElementOfPalace(cungphi2)
    val menhbh = FengShuiCalculator.getElementRelation(nguhanhcungphi1, nguhanhcungphi2)!!
    // The same rule applies here: -1 subtracts, 1 adds, and other values change nothing.
    if (menhbh.first == -1) {
        diem--
        kys.add("Thiên mệnh năm sinh của chồng: " + nguhanhcungphi1 + ". Thiên mệnh năm sinh của vợ: " + nguhanhcungphi2 + " - " + menhbh.second)
    }
    if (menhbh.first == 1) {
        diem++
        hops.add("Thiên mệnh năm sinh của chồng: " + nguhanhcungphi1 + ". Thiên mệnh năm sinh của vợ: " + nguhanhcungphi2 + " - " + menhbh.second)
    }

    xemtuoi.cungphi1 = cungphi1
    xemtuoi.cungphi2 = cungphi2
    xemtuoi.cungphibienhoa = (cungphibh)
    xemtuoi.nguhanhcungphi1 = nguhanhcungphi1
    xemtuoi.nguhanhcungphi2 = nguhanhcungphi2


    xemtuoi.hops = hops
    xemtuoi.kys = kys
    xemtuoi.diem = (diem)


    // Later checks override earlier ones; for example, 8 first gets the >5 text and then the >7
    // text, while 6 or 7 keeps the >5 text.
    if (diem < 5)
        xemtuoi.nhanxet = "Hai tuổi này kết hôn không thực sự đẹp"
    if (diem == 5)
        xemtuoi.nhanxet ="Hai tuổi này kết hôn tạm ổn"
    if (diem > 5)
        xemtuoi.nhanxet = "Hai tuổi này kết hôn tốt"
    if (diem > 7)
        xemtuoi.nhanxet = "Hai tuổi này kết hôn rất tốt"
    return xemtuoi
}
