/*
 * Immutable record of seven non-null String properties; even nam is stored as text.
 */
package com.privetro.lichvannien.model.data

data class TVTDModel(
    val menh: String,
    val menh_giainghia: String,
    val canchi_thumb: String,
    val canchi: String,
    val gioitinh: String,
    val nam: String,
    val noidung_html: String
)
