/*
 * Immutable record of an Int id and six non-null String properties.
 */
package com.privetro.lichvannien.model.data

data class VankhanModel(
    val id: Int,
    val tieude: String,
    val loai: String,
    val ten_loai: String,
    val ynghia: String,
    val levat: String,
    val baikhan: String
)
