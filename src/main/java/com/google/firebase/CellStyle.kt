/*
 * Immutable style for one cell: a view id that defaults to the platform text1 id, a layout, a text
 * colour and an optional background.
 */
package com.google.firebase

data class CellStyle(
    val id: Int = android.R.id.text1,
    val layout: Int,
    val textColour: Int,
    val background: Int? = null
) {
    override fun toString(): String =
        "Cell(id=" + id + ", layout=" + layout + ", textColour=" + textColour + ", background=" + background + ")"
}
