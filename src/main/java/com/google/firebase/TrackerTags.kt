package com.google.firebase

import androidx.work.Logger as WorkLogger

object TrackerTags {
    /**
     * Computed once when the object is first used, then returned unchanged by every getTag call.
     */
    private val TAG: String =
        WorkLogger.tagWithPrefix("ConstraintTracker")

    fun getTag(): String {
        return TAG
    }
}
