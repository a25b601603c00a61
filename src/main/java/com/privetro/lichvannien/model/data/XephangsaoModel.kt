/*
 * Immutable row pairing an id with a tieuchi string and its ketqua string.
 */
package com.privetro.lichvannien.model.data

data class XephangsaoModel(
    val id: Int,
    val tieuchi: String,
    val ketqua: String
)
