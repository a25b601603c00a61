package com.google.firebase

import android.os.Build
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Wrapper for system time-related utilities.
 *
 * It provides:
 *  - UTC instant retrieval
 *  - Current date retrieval based on default zone
 *  - Default system timezone retrieval
 *  - Android SDK version retrieval
 */
object SystemTimeProvider {
    /**
     * Returns the current Android SDK version.
     *
     * @return Android SDK version as an integer
     */
    fun sdkVersion() = Build.VERSION.SDK_INT

    /**
     * Returns current UTC time as an [Instant].
     *
     * @return Current instant from the UTC clock
     */
    fun utcInstant(): Instant = Clock.systemUTC().instant()!!

    /**
     * Returns current date based on default timezone as a [LocalDate].
     *
     * @return Current date in the system's default timezone
     * @see systemZone
     */
    fun today(): LocalDate = LocalDate.now(Clock.systemDefaultZone())!!

    /**
     * Returns the default system timezone as a [ZoneId].
     *
     * @return System's default timezone identifier
     * @see today
     */
    fun systemZone(): ZoneId = ZoneId.systemDefault()!!
}
