package com.google.firebase

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * The seven weekdays in the order the device's locale starts its week, for the calendars' columns
 * and their weekday legend: Sunday first under en_US, Monday first under vi_VN.
 */
fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    val first = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    return Array(7) { first.plus(it.toLong()) }
}
