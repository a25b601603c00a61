/*
 * Steps a 1-based month and a year forward or back by one month through Calendar arithmetic and
 * logs the result. The year goes through the deprecated Date constructor and getter, which both
 * count from 1900, so the stored year keeps that offset.
 */
package com.google.firebase

import android.util.Log
import java.util.Calendar
import java.util.Date

class CalendarMonthNavigator {
    var month: Int = 0
    var year: Int = 0

    fun nextMonth() {
        val date = Date(year, month - 1, 1)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, 1)
        val newDate = calendar.time
        // Example: month 12 becomes Date month 11. Adding one rolls over to month 0 of the next
        // year, which is stored as month 1 with year + 1.
        month = newDate.month + 1
        year = newDate.year
        Log.e("Nextmonth", "$month-$year")
    }

    fun prevMonth() {
        val date = Date(year, month - 1, 1)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, -1)
        val newDate = calendar.time
        month = newDate.month + 1
        year = newDate.year
        Log.e("Prevmonth", "$month-$year")
    }

    companion object {
        val instance: CalendarMonthNavigator = CalendarMonthNavigator()
    }
}
