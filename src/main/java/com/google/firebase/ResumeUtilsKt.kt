/*
 * Resumes a continuation with a result: a DispatchedContinuation goes through its dispatcher
 * logic, and any other continuation gets a plain resumeWith. When no dispatch is needed, the
 * resume is either queued on an unconfined event loop that is already running, or run inline on
 * the thread's event loop. An inline run first fails the continuation with the job's cancellation
 * exception if the job is no longer active, and otherwise sets the delegate's thread context
 * around the resume. The loop's use count is raised before the inline run and lowered after it.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.google.firebase

import kotlin.coroutines.Continuation
import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Resumes with [result]. A [DispatchedContinuation] goes through its dispatcher when one is needed,
 * otherwise it runs on the unconfined event loop, resuming with the cancellation cause when its job
 * is no longer active.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    noinline onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    when (this) {
        is DispatchedContinuation -> {
            // The result is converted once, together with onCancellation, and this state is what
            // both queuing branches store.
            val state = toState(result, onCancellation)
            if (dispatcher.isDispatchNeeded(context)) {
                // savedState and resumeMode are set before dispatch, so they are already in place
                // when the dispatcher runs this continuation.
                savedState = state
                // cancellable resume mode
                resumeMode = 1
                dispatcher.dispatch(context, this)
            } else {
                ASSERTIONS_ENABLED
                val eventLoop = ThreadLocalEventLoop.eventLoop
                if (eventLoop.isUnconfinedLoopActive) {
                    // An unconfined loop is already running: queue on it instead of nesting
                    savedState = state
                    resumeMode = 1
                    eventLoop.dispatchUnconfined(this)
                } else {
                    // Marks the loop as active for unconfined work, so a nested resume on this
                    // thread takes the queuing branch above instead of recursing.
                    eventLoop.incrementUseCount(true)
                    try {
                        val job = context[Job]
                        val cancelled = if (job != null && !job.isActive) {
                            val cause = job.getCancellationException()
                            // The stored state and the continuation are both failed with the same
                            // cause, and the normal resume below is skipped.
                            cancelCompletedResult(state, cause)
                            resumeWith(Result.failure(cause))
                            true
                        } else {
                            false
                        }
                        if (!cancelled) {
                            val delegate = continuation
                            val delegateContext = delegate.context
                            // oldValue is handed back to restoreThreadContext in the finally
                            // block, so the context is restored even when resumeWith throws,
                            // unless clearThreadContext returns false.
                            val oldValue = updateThreadContext(delegateContext, countOrElement)
                            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                                delegate.updateUndispatchedCompletion(delegateContext, oldValue)
                            } else {
                                null
                            }
                            try {
                                continuation.resumeWith(result)
                            } finally {
                                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                                    restoreThreadContext(delegateContext, oldValue)
                                }
                            }
                        }
                        // Run whatever was queued on the loop meanwhile
                        while (eventLoop.processUnconfinedEvent()) {}
                    } catch (e: Throwable) {
                        // Any throwable from the inline run goes to handleFatalException instead
                        // of propagating, and the finally block still lowers the use count.
                        handleFatalException(e)
                    } finally {
                        eventLoop.decrementUseCount(true)
                    }
                }
            }
        }
        else -> resumeWith(result)
    }
}

@PublishedApi
internal val UNDEFINED: Symbol = Symbol("UNDEFINED")
@JvmField
@PublishedApi
internal val REUSABLE_CLAIMED: Symbol = Symbol("REUSABLE_CLAIMED")
