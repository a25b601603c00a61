/*
 * Immutable record pairing a tuoi value with two han texts and their explanations.
 */
package com.privetro.lichvannien.model.data

data class HanModel(
    val id: Int,
    val tuoi: String,
    val han_nam: String,
    val han_nu: String,
    val hannam_giainghia: String,
    val hannu_giainghia: String
)
