/*
 * Immutable data class holding an Int id plus title, loai, ten_loai and content strings.
 */
package com.privetro.lichvannien.model.data

data class CunghoangdaovatinhyeuModel(
    val id: Int,
    val title: String,
    val loai: String,
    val ten_loai: String,
    val content: String
)
