/*
 * Holds one record as three non-null strings: id, vitri and phan.
 */
package com.privetro.lichvannien.model.data

data class NotruoiModel (
    val id: String,
    val vitri: String,
    val phan: String
)
