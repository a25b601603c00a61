/*
 * Looks up calendar events for a date range and returns an empty set when EventProvider reports no
 * permission.
 */
package com.google.firebase

import android.content.Context
import java.time.LocalDate
import java.time.ZoneId

fun getEventsBetween(context: Context, from: LocalDate, to: LocalDate): Set<Event> {
    val hasPermission = EventProvider.hasPermission(context)
    if (!hasPermission) {
        return HashSet<Event>()
    } else if (hasPermission) {
        val zone = SystemTimeProvider.systemZone()
        // Both bounds become start-of-day milliseconds in the system zone, so the range ends at
        // the midnight that begins the to date.
        return EventProvider.queryEvents(context, toEpochMillis(from, zone), toEpochMillis(to, zone))
    } else {
        throw UnreachableBranchException()
    }
}

private fun toEpochMillis(date: LocalDate, zone: ZoneId): Long {
    return date.atStartOfDay(zone).toInstant().toEpochMilli()
}
