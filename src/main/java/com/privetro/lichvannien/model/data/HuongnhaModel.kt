/*
 * Immutable record holding one cung value and eight further text fields; equality compares all
 * nine.
 */
package com.privetro.lichvannien.model.data

data class HuongnhaModel(
    val cung: String,
    val sinhkhi: String,
    val thieny: String,
    val diennien: String,
    val phucvi: String,
    val tuyetmenh: String,
    val nguquy: String,
    val lucsat: String,
    val hoahai: String
)
