/*
 * Holds one record made of an Int id and four non-null strings, content among them.
 */
package com.privetro.lichvannien.model.data

data class PhongtucvietModel (
    val id: Int ,
    val title: String ,
    val loai: String ,
    val ten_loai: String ,
    val content: String
)
