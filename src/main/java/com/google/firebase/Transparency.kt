/*
 * Converts a 0–100 transparency percentage into an alpha inside an AlphaLevel range; a higher
 * percentage gives a lower alpha.
 */
package com.google.firebase

import java.util.Locale
import com.google.firebase.AlphaLevel

data class Transparency(val percentage: Int) {
    init {
        require(percentage in 0..100)
    }

    fun computeAlpha(transparencyRange: AlphaLevel): Int {
        // For example, min 0, max 200 and 25% give 2.0 × 75 + 0 = 150.
        return ((transparencyRange.max - transparencyRange.min).toFloat() / 100 * (100 - percentage) +
                transparencyRange.min).toInt()
    }

    fun toHexString(transparencyRange: AlphaLevel): String =
        String.format(Locale.ENGLISH, "%02X", computeAlpha(transparencyRange))
}
