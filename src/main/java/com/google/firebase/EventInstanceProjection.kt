/*
 * The projection for CalendarContract.Instances queries, one row per event occurrence.
 */
package com.google.firebase

import android.provider.CalendarContract

object EventInstanceProjection {

    /**
     * A cursor from this projection has these columns at indexes 0 to 4.
     */
    private val a = arrayOf(
        CalendarContract.Instances.EVENT_ID,
        CalendarContract.Instances.BEGIN,
        CalendarContract.Instances.END,
        CalendarContract.Instances.EVENT_TIMEZONE,
        CalendarContract.Instances.SELF_ATTENDEE_STATUS
    )

    @JvmStatic
    fun a() = a

}
