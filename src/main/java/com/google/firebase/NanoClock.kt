package com.google.firebase

/** System clock implementation which uses [System.nanoTime]. */
object NanoClock : LongTimeSource() {
    /**
     * nanoTime is monotonic but has no fixed origin, so only differences between two readings are
     * meaningful.
     */
    override fun currentNanos(): Long = System.nanoTime()
}
