package com.google.firebase

object TimeFormat {
    /** Pads to at least two digits: 5 gives "05", 12 gives "12", 2026 gives "2026". */
    fun twoDigits(value: Int): String = value.toString().padStart(2, '0')
}
