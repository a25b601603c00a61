/*
 * Groups one PalmOption value with a list of PalmOption tests; every other field may be null.
 */
package com.privetro.lichvannien.model.data

data class PalmGroup(
    val type: String?,
    val title: String?,
    val des: String?,
    val opt_type: String?,
    val value: PalmOption,
    val img_res: String?,
    val tests: List<PalmOption>
)
