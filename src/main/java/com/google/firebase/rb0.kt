package com.google.firebase

/** Receives the time chosen in the w9 picker: hour 0 to 23, minute 0 to 59. */
interface rb0 {
    fun a(hour: Int, minute: Int)
}
