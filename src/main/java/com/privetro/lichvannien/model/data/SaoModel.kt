/*
 * Holds one record made of an Int id and five non-null strings, tuoi among them.
 */
package com.privetro.lichvannien.model.data

data class SaoModel (
    val id: Int,
    val tuoi: String,
    val sao_nam: String,
    val sao_nu: String,
    val saonam_giainghia: String,
    val saonu_giainghia: String
)
