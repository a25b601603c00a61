/*
 * Holds three Int fields and an optional monthViewClass string, with data-class equality.
 */
package com.google.firebase

data class ViewConfig(
    val dayViewRes: Int,
    val monthHeaderRes: Int,
    val monthFooterRes: Int,
    val monthViewClass: String?
)
