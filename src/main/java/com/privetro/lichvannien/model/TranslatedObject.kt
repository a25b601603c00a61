/*
 * Pairs a nullable key name with one nullable text string.
 */
package com.privetro.lichvannien.model

data class TranslatedObject(
    val key_name:String?,
    val txt:String?
)
