package com.google.firebase

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** One occurrence of a calendar event (a row of CalendarContract.Instances). */
data class Event(val start: Instant, val end: Instant, val zone: ZoneId, val isDeclined: Boolean) {

    /** Whether the occurrence falls on the day, read in the event's own zone (all-day events are in UTC). */
    fun isOn(day: LocalDate): Boolean {
        val first = start.atZone(zone).toLocalDate()
        val last = if (end > start) end.minusMillis(1).atZone(zone).toLocalDate() else first
        return day in first..last
    }
}
