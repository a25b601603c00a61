/*
 * Pairs a nullable key name with a nullable list of text strings.
 */
package com.privetro.lichvannien.model

data class TranslatedArr(
    val key_name:String?,
    val txt:List<String>?
)
