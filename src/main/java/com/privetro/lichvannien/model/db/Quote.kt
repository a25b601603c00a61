/*
 * Plain holder, not a Room entity. des defaults to an empty string.
 */
package com.privetro.lichvannien.model.db

data class Quote(
    var des: String? = "",
    var id: Int
)
