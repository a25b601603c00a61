/*
 * Value record of an id and display strings; only is_pro, which defaults to false, can change.
 */
package com.privetro.lichvannien.model.data

data class AppModel(
    val id: Int,
    val icon: String,
    val bg: String,
    val title: String,
    val des: String,
    val app: String,
    val type: String,
    var is_pro: Boolean = false
) {


}
