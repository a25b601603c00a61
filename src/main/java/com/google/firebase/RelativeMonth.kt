/*
 * Names a month relative to the current one: previous, current or next.
 */
package com.google.firebase

enum class RelativeMonth {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH
}
