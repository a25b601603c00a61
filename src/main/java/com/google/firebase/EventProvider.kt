/*
 * Reads calendar occurrences from the calendar provider into Event values; hasPermission reports
 * whether READ_CALENDAR is granted, and queryEvents maps each Instances row by its position in
 * EventInstanceProjection.a().
 */
package com.google.firebase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import java.time.Instant
import java.time.ZoneId

/** The device's calendar events, read through the calendar provider once READ_CALENDAR is granted. */
object EventProvider {

    fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /** The occurrences between the two instants (epoch milliseconds), in the projection EventInstanceProjection.a(). */
    fun queryEvents(context: Context, fromMillis: Long, toMillis: Long): Set<Event> {
        val events = HashSet<Event>()
        // Columns are read by index: 1 is BEGIN, 2 END, 3 EVENT_TIMEZONE, 4 SELF_ATTENDEE_STATUS;
        // a null cursor leaves the set empty.
        CalendarContract.Instances.query(context.contentResolver, EventInstanceProjection.a(), fromMillis, toMillis)?.use { cursor ->
            while (cursor.moveToNext()) {
                // EVENT_ID is not kept, so rows equal in start, end, zone and declined flag
                // collapse into one set entry.
                events.add(
                    Event(
                        Instant.ofEpochMilli(cursor.getLong(1)),
                        Instant.ofEpochMilli(cursor.getLong(2)),
                        cursor.getString(3)?.let { ZoneId.of(it) } ?: SystemTimeProvider.systemZone(),
                        cursor.getInt(4) == CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED
                    )
                )
            }
        }
        return events
    }
}
