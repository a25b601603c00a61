@file:JvmName("JobKt")
@file:JvmMultifileClass

package com.google.firebase

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl

/**
 * Creates a job in an active state, a child of [parent] if one is given.
 */
public fun Job(parent: Job? = null): CompletableJob = JobImpl(parent)

/**
 * Cancels the [Job] of this context, if it has one, with an optional [cause].
 */
public fun CoroutineContext.cancel(cause: CancellationException? = null) {
    // Does nothing when the context holds no Job.
    this[Job]?.cancel(cause)
}
