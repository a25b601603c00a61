/*
 * Parses a string into a Long in a given radix and returns null instead of throwing on empty
 * input, a lone sign, a bad digit or overflow. The value is accumulated as a negative number so
 * that Long.MIN_VALUE fits. It is negated at the end unless a minus sign was seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.firebase

import kotlin.text.checkRadix
import kotlin.text.digitOf

open class StringNumberParser : LegacyBase() {

    companion object {
        @JvmStatic
        fun parseLong(string: String): Long? = parseLongWithRadix(string, 10)

        @JvmStatic
        fun parseLongWithRadix(str: String, radix: Int): Long? {
            // Validate the radix first.
            checkRadix(radix)
            val length = str.length
            if (length == 0) return null
            var char0 = str[0]
            var index: Int
            val hasSign: Boolean
            var limit: Long
            // Any first character below '0' must be '-' or '+'; anything else returns null, and so
            // does a sign with no digits.
            if (char0.compareTo('0') < 0) {
                if (length == 1) return null
                index = 1
                if (char0 == '-') {
                    hasSign = true
                    limit = java.lang.Long.MIN_VALUE
                } else {
                    if (char0 != '+') return null
                    hasSign = false
                    limit = -java.lang.Long.MAX_VALUE
                }
            } else {
                index = 0
                hasSign = false
                limit = -java.lang.Long.MAX_VALUE
            }
            // The first time result drops below this starting threshold, it is replaced once by
            // limit / radix. A later drop below the narrowed value means overflow.
            var limitForMaxRadix = -256204778801521550L
            var result: Long = 0
            while (index < length) {
                char0 = str[index]
                val digit = digitOf(char0, radix)
                if (digit < 0) {
                    return null
                }
                if (result < limitForMaxRadix) {
                    if (limitForMaxRadix != -256204778801521550L) {
                        return null
                    }
                    // Narrow the limit to the actual radix once.
                    limitForMaxRadix = limit / radix
                    if (result < limitForMaxRadix) {
                        return null
                    }
                }
                result = result * radix

                // Subtracting the digit would pass limit. Example: radix 10 with
                // "-9223372036854775808": result -9223372036854775800 and digit 8 give limit + 8 =
                // -9223372036854775800, which is not less, so MIN_VALUE is returned.
                if (result < limit + digit) {
                    return null
                }
                result -= digit
                index++
            }
            // Without a minus sign, limit is -MAX_VALUE, so negating result cannot overflow.
            return if (hasSign) result else -result
        }
    }
}
