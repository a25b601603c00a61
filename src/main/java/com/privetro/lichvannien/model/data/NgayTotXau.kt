/*
 * Immutable scored entry where only diem must be non-null; NgayAmDuong sorts these entries by diem
 * and sums it.
 */
package com.privetro.lichvannien.model.data

data class NgayTotXau(
    val ten_ngay: String?,
    val tot_cho: String?,
    val xau_cho: String?,
    val ynghia: String?,
    val diem: Int,
    val loai_ngay: String?
)
