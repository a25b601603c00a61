/*
 * Immutable record holding an id and eight required, non-nullable string fields.
 */
package com.privetro.lichvannien.model.data

data class XemtuoivochongModel(
    val id: Int,
    val canchi: String,
    val canchi_txt: String,
    val gioitinh: String,
    val kiengky: String,
    val can_hop: String,
    val can_ky: String,
    val chi_hop: String,
    val chi_ky: String
)
