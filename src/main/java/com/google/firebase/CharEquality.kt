/*
 * Compares two chars, optionally ignoring case by matching their upper-case forms or the
 * lower-case forms of those.
 */
package com.google.firebase

internal open class CharEquality : CharUtilsBase() {
    companion object {
        @JvmStatic
        fun charsEqual(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
            if (c1 == c2) return true
            if (!ignoreCase) return false

            val uc1 = c1.uppercaseChar()
            val uc2 = c2.uppercaseChar()
            return uc1 == uc2 || uc1.lowercaseChar() == uc2.lowercaseChar()
        }
    }
}
