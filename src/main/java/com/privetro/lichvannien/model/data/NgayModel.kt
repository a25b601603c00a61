/*
 * Immutable record of five String fields; unlike NgayAmDuong's text fields, none may be null.
 */
package com.privetro.lichvannien.model.data

data class NgayModel(
    val txt_amlich: String,
    val txt_duonglich: String,
    val txt_thu: String,
    val txt_title: String,
    val type: String
)
