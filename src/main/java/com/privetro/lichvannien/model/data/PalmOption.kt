/*
 * Pairs nullable labels with a list of Attr values whose type is declared non-null.
 */
package com.privetro.lichvannien.model.data

data class PalmOption(
    val type: String?,
    val title: String?,
    val opt_type: String?,
    val img_res: String?,
    val values: List<Attr>
)
