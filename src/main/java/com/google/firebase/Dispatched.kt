/*
 * Delivers a DispatchedTask's result to its continuation. dispatch chooses the path: if the
 * delegate is a DispatchedContinuation and the requested mode matches the task's resumeMode in
 * cancellability, the task is posted to that dispatcher as a Runnable, or run on the thread's
 * unconfined event loop when no dispatch is needed. Every other case goes to resume, which runs
 * the continuation in place. resume reads the task state once through takeState and turns it into
 * a Result. In the undispatched branch it installs the continuation's thread context around
 * resumeWith and restores it afterwards.
 */
package com.google.firebase

import kotlin.coroutines.Continuation
import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.MODE_CANCELLABLE
import kotlinx.coroutines.MODE_CANCELLABLE_REUSABLE
import kotlinx.coroutines.MODE_UNDISPATCHED
import kotlinx.coroutines.MODE_UNINITIALIZED
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Dispatches this task in the given [mode]: through the dispatcher of a [DispatchedContinuation]
 * when possible, otherwise by resuming the delegate directly.
 */
internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    if (ASSERTIONS_ENABLED && mode == MODE_UNINITIALIZED) throw AssertionError() // invalid mode value for this method
    val delegate = this.delegate
    val undispatched = mode == MODE_UNDISPATCHED
    // Cancellable and reusable modes count as the same class, so MODE_CANCELLABLE against a
    // resumeMode of MODE_CANCELLABLE_REUSABLE takes the dispatcher path, while MODE_UNDISPATCHED
    // never does.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            resumeUnconfined()
        }
    } else {
        resume(delegate, undispatched)
    }
}

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    // State is taken once; the exception check and the success value both come from this one
    // snapshot.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult<T>(state))
    if (undispatched) {
        // resume in place with the continuation's thread context installed
        val dispatchedContinuation = delegate as DispatchedContinuation<T>
        val continuation = dispatchedContinuation.continuation
        val countOrElement = dispatchedContinuation.countOrElement
        val context = continuation.context
        val oldValue = updateThreadContext(context, countOrElement)
        // A completion is tracked only when thread elements were actually installed; with
        // NO_THREAD_ELEMENTS it stays null and the finally block restores unconditionally.
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            continuation.updateUndispatchedCompletion(context, oldValue)
        } else {
            null
        }
        try {
            dispatchedContinuation.continuation.resumeWith(result)
        } finally {
            // Restoring in finally puts the thread context back even when resumeWith throws; a
            // tracked completion can keep it only by returning false from clearThreadContext.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

private fun DispatchedTask<*>.resumeUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
        // When unconfined loop is active -- dispatch continuation to it
        eventLoop.dispatchUnconfined(this)
    } else {
        // Otherwise, run unconfined loop until no events are left
        eventLoop.incrementUseCount(unconfined = true)
        // Incrementing the unconfined use count marks the loop active, so nested unconfined
        // resumes queue onto it through dispatchUnconfined instead of recursing.
        try {
            resume(delegate, true)
            while (true) {
                // Drains queued unconfined tasks until processUnconfinedEvent returns false,
                // meaning nothing is left.
                if (!eventLoop.processUnconfinedEvent()) break
            }
        } catch (e: Throwable) {
            // Any throwable from this task or from drained events goes to handleFatalException
            // instead of reaching the caller of dispatch.
            handleFatalException(e)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
    }
}

/**
 * dispatch compares two modes with this, so both cancellable variants count as equal there.
 */
internal val Int.isCancellableMode get() = this == MODE_CANCELLABLE || this == MODE_CANCELLABLE_REUSABLE

internal inline val Int.isReusableMode get() = this == MODE_CANCELLABLE_REUSABLE
