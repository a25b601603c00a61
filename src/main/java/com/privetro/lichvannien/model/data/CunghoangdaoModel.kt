/*
 * Read-only record of an id plus twenty-three non-null text fields, with data-class equality,
 * hashing and copy.
 */
package com.privetro.lichvannien.model.data

data class CunghoangdaoModel(
    val id: Int,
    val ten: String,
    val thoigian: String,
    val soyeulylich: String,
    val truyenthuyet: String,
    val bieutuong: String,
    val phamchat: String,
    val mota: String,
    val dactrung: String,
    val phantichbieutuong: String,
    val tinhcachcoban: String,
    val kynang: String,
    val sunghiep: String,
    val giadinhbanbe: String,
    val tinhyeu_tamly: String,
    val lanman_tinhai: String,
    val chinhphuc_trai: String,
    val chinhphuc_gai: String,
    val tongquat: String,
    val suckhoe: String,
    val treem: String,
    val danong: String,
    val phunu: String,
    val diemyeu: String,
)
