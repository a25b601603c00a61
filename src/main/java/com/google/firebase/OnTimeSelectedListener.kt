package com.google.firebase

/** Receives the time chosen in the TimePickerDialogFragment picker: hour 0 to 23, minute 0 to 59. */
interface OnTimeSelectedListener {
    fun onTimeSelected(hour: Int, minute: Int)
}
