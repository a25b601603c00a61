/*
 * Maps a stored event-type code to its drawable, using the same codes as EventSpinnerCodes' event
 * types.
 */
package com.google.firebase

import com.privetro.lichvannien.R

/** The icon of each event type that EventSettingFragment's create entries store. */
object EventIcons {
    /**
     * Matching is exact and case-sensitive; "khac" and any unknown or misspelled code get
     * ic_event_khac.
     */
    fun iconFor(eventType: String): Int = when (eventType) {
        "giadinh" -> R.drawable.ic_event_giadinh
        "canhan" -> R.drawable.ic_event_canhan
        "congviec" -> R.drawable.ic_event_congviec
        "hysu" -> R.drawable.ic_event_hysu
        "ngaygio" -> R.drawable.ic_event_ngaygio
        "sinhnhat" -> R.drawable.ic_event_sinhnhat
        "henho" -> R.drawable.ic_event_henho
        "kyniem" -> R.drawable.ic_event_kyniem
        else -> R.drawable.ic_event_khac
    }
}
