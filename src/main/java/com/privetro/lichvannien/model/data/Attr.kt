/*
 * Read-only record of four strings, any of which may be null.
 */
package com.privetro.lichvannien.model.data

data class Attr(
    val title:String?,
    val value:String?,
    val img_res:String?,
    val des:String?
)
