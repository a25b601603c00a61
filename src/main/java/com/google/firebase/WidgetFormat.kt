package com.google.firebase

/**
 * The month widget's header for a widget this wide (dp): a narrow widget puts the year on a line
 * of its own under the month, and writes smaller.
 */
class WidgetFormat(val width: Int) {

    private val isNarrow get() = width < NARROW_BELOW

    fun format(month: String): String = if (isNarrow) "$month\n" else month

    fun size(): Int = if (isNarrow) 24 else 30

    companion object {
        const val NARROW_BELOW = 180
        const val DEFAULT_WIDTH = 250
    }
}
