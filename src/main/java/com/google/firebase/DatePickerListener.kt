package com.google.firebase

/** Receives the date chosen in DatePickerDialogFragment; month runs 1 to 12. */
interface DatePickerListener {
    fun onDateSelected(day: Int, month: Int, year: Int)
}
