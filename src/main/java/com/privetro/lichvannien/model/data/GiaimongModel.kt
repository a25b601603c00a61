/*
 * Immutable data class pairing an Int id with group and content strings.
 */
package com.privetro.lichvannien.model.data

data class GiaimongModel(
    val id: Int,
    val group: String,
    val content: String
)
