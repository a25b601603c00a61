/*
 * Plain holder that is not a Room entity. Only des has a default.
 */
package com.privetro.lichvannien.model.db

data class MemoryDay(
    var day: Int?,
    var month: Int?,
    var day_lunar: Int?,
    var month_lunar: Int?,
    var type: Int?,
    var des: String? = "",
    var wallpaper: String?,
    var id: Int
)
