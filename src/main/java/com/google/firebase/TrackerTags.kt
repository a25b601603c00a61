package com.google.firebase

import androidx.work.Logger

object TrackerTags {
    /**
     * Computed once when the object is first used, then returned unchanged by every getTag call.
     */
    private val TAG: String =
        Logger.tagWithPrefix("ConstraintTracker")

    fun getTag(): String {
        return TAG
    }
}
