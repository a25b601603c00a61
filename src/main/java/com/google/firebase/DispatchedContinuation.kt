/*
 * Wraps a continuation so that each resume either goes through the dispatcher or runs in place on
 * the thread's event loop. On the dispatch path, resumeWith saves the state and passes itself as
 * the Runnable, and takeState later hands that state back once. On the in-place path, the
 * thread-context elements are installed around the resume and queued unconfined events are then
 * drained. A volatile field holds a reusable cancellable continuation, a claim marker or null, and
 * release waits out any claim before detaching the stored continuation.
 */
package com.google.firebase

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.toDebugString

/**
 * A [DispatchedTask] that wraps a [continuation] and resumes it through [dispatcher],
 * directly on the current event loop when no dispatch is needed.
 */
internal class DispatchedContinuation<in T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val continuation: Continuation<T>
) : DispatchedTask<T>(-1), CoroutineStackFrame, Continuation<T> {

    private companion object {
        /**
         * The updater binds to the field by its string name, so renaming
         * _reusableCancellableContinuation breaks class initialisation.
         */
        private val reusableUpdater = AtomicReferenceFieldUpdater.newUpdater(
            DispatchedContinuation::class.java,
            Any::class.java,
            "_reusableCancellableContinuation"
        )
    }

    /**
     * Holds the state between resumeWith and takeState, and UNDEFINED means nothing is saved.
     */
    @JvmField
    var savedState: Any? = UNDEFINED

    /**
     * Computed once at construction; this works because the context getter reads only the
     * constructor's continuation.
     */
    @JvmField
    val countOrElement: Any? = threadContextElements(context)

    /**
     * The value is null when nothing is stored, REUSABLE_CLAIMED while a continuation is claimed,
     * or the stored CancellableContinuationImpl.
     */
    @Volatile
    private var _reusableCancellableContinuation: Any? = null

    /**
     * Yields null both for an empty field and for the claim marker.
     */
    private fun reusableCancellableContinuation(): CancellableContinuationImpl<*>? =
        _reusableCancellableContinuation as? CancellableContinuationImpl<*>

    override fun cancelCompletedResult(takenState: Any?, cause: Throwable) {
        // Only CompletedWithCancellation states run their cancellation callback, and any other
        // taken state is ignored.
        if (takenState is CompletedWithCancellation) {
            takenState.onCancellation(cause)
        }
    }

    override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame


    override fun resumeWith(result: Result<T>) {
        val context = continuation.context
        val state = toState(result)
        if (dispatcher.isDispatchNeeded(context)) {
            // The state is saved before dispatching, because the dispatched run collects it
            // through takeState.
            this.savedState = state
            resumeMode = 0
            dispatcher.dispatch(context, this)
        } else {
            // Reads the debug-assertions flag; the result is not used here
            ASSERTIONS_ENABLED
            val eventLoop = ThreadLocalEventLoop.eventLoop
            // If an unconfined loop is already running on this thread, the resume is queued on it
            // and runs when that loop drains its queue.
            if (eventLoop.isUnconfinedLoopActive) {
                this.savedState = state
                resumeMode = 0
                eventLoop.dispatchUnconfined(this)
            } else {
                // Matched by the decrement in the finally block, so the count is restored even
                // when the resume or the drain throws.
                eventLoop.incrementUseCount(true)
                try {
                    val currentContext = this.context
                    // Installs this context's thread elements and returns the old values; the
                    // finally block puts those old values back even if the resume throws.
                    val oldValue = updateThreadContext(currentContext, countOrElement)
                    try {
                        continuation.resumeWith(result)
                    } finally {
                        restoreThreadContext(currentContext, oldValue)
                    }
                    // Runs every event that was queued while the resume above ran.
                    while (eventLoop.processUnconfinedEvent()) { /* loop until empty */
                    }
                } catch (e: Throwable) {
                    // The exception comes from running the unconfined events, not from the caller
                    handleFatalException(e)
                } finally {
                    eventLoop.decrementUseCount(true)
                }

            }
        }
    }

    override val context: CoroutineContext
        get() = continuation.context


    override fun getStackTraceElement(): StackTraceElement? = null

    public override fun takeState(): Any? {
        val result = this.savedState
        // With assertions on, taking the state twice without a new save fails here.
        if (ASSERTIONS_ENABLED && result === UNDEFINED) {
            throw AssertionError()
        }
        this.savedState = UNDEFINED
        return result
    }

    fun awaitReusability() {
        // Returns at once for null or for a stored continuation, and spins only while the claim
        // marker is present.
        while (_reusableCancellableContinuation === REUSABLE_CLAIMED) {
            // Busy-Wait
        }
    }

    /**
     * Returns whether a cancellable continuation is currently stored for reuse.
     */
    fun isReusable(): Boolean {
        // Also true while the claim marker is held, because the marker is non-null.
        return _reusableCancellableContinuation != null
    }

    /**
     * Waits until the reusable continuation is no longer claimed, then detaches it from its parent.
     */
    fun release() {
        awaitReusability()
        // This does nothing when the field is null after the wait.
        reusableCancellableContinuation()?.detachChild()
    }

    override fun toString(): String = "DispatchedContinuation[$dispatcher, ${continuation.toDebugString()}]"

    /**
     * Returns this wrapper, so the task's state and continuation both come from this object.
     */
    override val delegate: Continuation<T>
        get() = this
}
