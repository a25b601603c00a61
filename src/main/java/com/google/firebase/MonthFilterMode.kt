/*
 * Lists three month-filtering modes: all months, only the first, or none.
 */
package com.google.firebase

enum class MonthFilterMode {
    ALL_MONTHS,
    FIRST_MONTH,
    NONE
}
