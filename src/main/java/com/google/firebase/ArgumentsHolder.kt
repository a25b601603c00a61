package com.google.firebase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Holds thread context elements together with their previous values, so that
 * [dispatchAll] can restore them in reverse order of [put].
 */
internal class ArgumentsHolder(
    @JvmField val context: CoroutineContext,
    size: Int
) {
    // Maintain a list of all values and associated elements.
    private val values: Array<Any?> = arrayOfNulls<Any>(size)
    private val callbacks: Array<ThreadContextElement<Any?>?> =
        arrayOfNulls<ThreadContextElement<Any?>>(size)

    // A counter to track the number of values added to the holder.
    private var index: Int = 0

    /**
     * There is no bounds check, so more puts than size throws ArrayIndexOutOfBoundsException.
     */
    fun put(element: ThreadContextElement<*>, value: Any?) {
        values[index] = value
        @Suppress("UNCHECKED_CAST")
        callbacks[index] = element as ThreadContextElement<Any?>
        index++
    }

    fun dispatchAll(
        targetContext: CoroutineContext
    ) {
        // Restores run in reverse of put order. Every slot is read, so fewer puts than size throws
        // on the null.
        for (i in callbacks.indices.reversed()) {
            callbacks[i]!!.restoreThreadContext(targetContext, values[i])
        }

    }
}
