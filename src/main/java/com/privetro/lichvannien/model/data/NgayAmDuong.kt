/*
 * Mutable holder for one day's texts and its score; callers fill diemTots and diemXaus, then call
 * tinhtoanTotXau to set txt_title, loai, diem and totXau.
 */
package com.privetro.lichvannien.model.data

class NgayAmDuong {

    var txt_amlich : String? = null
    var txt_duonglich : String? = null
    var txt_thu : String? = null
    var txt_title: String? = null
    var loai : String? = null

    var diem: Int? = 0
    var totXau : Int? = 0


    var diemTots : MutableList<NgayTotXau> = mutableListOf()
    var diemXaus : MutableList<NgayTotXau> = mutableListOf()
 fun tinhtoanTotXau(): Int {
        diemTots.sortByDescending { it.diem } // Sắp xếp tốt giảm dần
        diemXaus.sortBy { it.diem } // Sắp xếp xấu tăng dần

        // Base score; bad entries count double, so one good 10 and one bad -8 give 35+10-16=29,
        // which hits neither branch.
        var tong = 35

        diemTots.forEach {
            tong += it.diem
        }
        diemXaus.forEach {
            tong += it.diem * 2
        }

        // Xử lý ngày tốt
        if (tong > 30 && diemTots.isNotEmpty()) {
            txt_title = diemTots[0].ten_ngay
            loai = "Tốt"
            if (tong > 50) loai = "Rất tốt"
            diem = tong
            totXau = 1
            return 1
        }

        // Xử lý ngày xấu
        if (tong < 10 && diemXaus.isNotEmpty()) {
            txt_title = diemXaus[0].ten_ngay
            loai = "Xấu"
            if (tong < -10) loai = "Rất xấu"
            diem = tong
            totXau = -1
            return -1
        }

        // Ngày bình thường
        loai = "Bình thường"
        totXau = 0
        return 0
    }
}
