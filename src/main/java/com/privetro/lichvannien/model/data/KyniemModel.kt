/*
 * Immutable record in which type, day and month may be null but name, id and detail may not.
 */
package com.privetro.lichvannien.model.data

data class KyniemModel(
    val name: String,
    val id: Int,
    val type: Int?,
    val detail: String,
    val day: Int?,
    val month: Int?
)
