/*
 * Holds one record whose nine fields are all nullable, num included, so each reader must handle a
 * missing value.
 */
package com.privetro.lichvannien.model.data

data class QuanAmLinhXamModel (
    val num: Int? ,
    val loai_xam: String? ,
    val nguyen_goc: String?,
    val am: String? ,
    val dich: String? ,
    val loiban: String?,
    val diem_que_ung: String?,
    val tich_co: String?,
    val giai_nghia: String?
)
