@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.google.firebase

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * Launches [block] in a new coroutine and returns it as a [Job] without waiting for it.
 * The new coroutine's context is derived from this scope's context combined with [baseContext].
 *
 * @param baseContext additional [CoroutineContext] elements for the new coroutine.
 * @param start the coroutine start option. The default value is [CoroutineStart.DEFAULT];
 * [CoroutineStart.LAZY] creates the coroutine without starting it.
 * @param block the coroutine block.
 */
public fun CoroutineScope.launchCoroutine(
    baseContext: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val newContext = newCoroutineContext(baseContext)
    // LAZY start does nothing, so LazyStandaloneCoroutine keeps the block for a later start.
    val coroutine = if (start.isLazy)
        LazyStandaloneCoroutine(newContext, block) else
        ErrorReportingJob(newContext, true)
    // The coroutine is both the receiver and the completion given to start.
    coroutine.start(start, coroutine, block)
    return coroutine
}
