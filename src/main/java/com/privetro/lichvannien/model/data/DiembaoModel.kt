/*
 * Immutable record of four strings, including id, with gio, dauhieu and diembao.
 */
package com.privetro.lichvannien.model.data

data class DiembaoModel(
    val id: String,
    val gio: String,
    val dauhieu: String,
    val diembao: String
)
