/*
 * Read-only record pairing an id and title with HTML content.
 */
package com.privetro.lichvannien.model.data

data class BMCHDModel(
    val id:Int,
    val title:String,
    val html_content:String
)
