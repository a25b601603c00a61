package com.google.firebase

/**
 * The codes the event screens store for their three spinners: event type, repeat (loop_type) and
 * reminder (notify_type), each listed in the order of the spinner's entries, so a position maps to
 * the stored code and back. ReminderReceiver reads the repeat and reminder codes.
 */
object EventSpinnerCodes {
    private val eventTypes = listOf(
        "giadinh", "canhan", "congviec", "hysu", "ngaygio", "sinhnhat", "henho", "kyniem", "khac"
    )
    private val loopTypes = listOf("nope", "day", "week", "month", "year")

    // "dungluc" (at the event's time) is matched by none of ReminderReceiver's offsets.
    private val notifyTypes = listOf(
        "dungluc", "6h", "truoc5min", "truoc15min", "truoc30min", "truoc1h", "truoc2h", "truoc4h",
        "truoc1d", "truoc2d"
    )

    /** The event type at spinner position [position]. */
    fun eventTypeAt(position: Int): String = eventTypes[position]

    /** The spinner position of [eventType]; a type not listed shows as the last entry, "Khác". */
    fun positionOfEventType(eventType: String?): Int =
        eventTypes.indexOf(eventType).let { if (it < 0) eventTypes.size - 1 else it }

    /** The repeat code at spinner position [position]. */
    fun loopTypeAt(position: Int): String = loopTypes[position]

    /** The spinner position of [loopType]; an unknown or missing code shows as "Không lặp". */
    fun positionOfLoopType(loopType: String?): Int = loopTypes.indexOf(loopType).coerceAtLeast(0)

    /** The reminder code at spinner position [position]. */
    fun notifyTypeAt(position: Int): String = notifyTypes[position]

    /** The spinner position of [notifyType]; an unknown or missing code shows as the first entry. */
    fun positionOfNotifyType(notifyType: String?): Int = notifyTypes.indexOf(notifyType).coerceAtLeast(0)
}
