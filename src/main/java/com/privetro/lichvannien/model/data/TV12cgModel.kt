/*
 * Immutable record of eleven non-null String values, none of which may be null.
 */
package com.privetro.lichvannien.model.data

/**
 * Equality, hashing, toString and copy all cover every property, since all are declared in the
 * primary constructor.
 */
data class TV12cgModel(
    val tieude: String,
    val suckhoe: String,
    val sunghiep: String,
    val taichinh: String,
    val chi: String,
    val dudoan_mayman: String,
    val content_html: String,
    val chitiet_cactuoi: String,
    val tinhcam: String,
    val tongquan: String,
    val tuvi_theothang: String
)
