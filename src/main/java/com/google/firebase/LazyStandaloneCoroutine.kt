/*
 * A job whose coroutine body runs only when the job is started, not when it is constructed.
 */
package com.google.firebase

import com.google.firebase.ErrorReportingJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

internal class LazyStandaloneCoroutine(
    context: CoroutineContext,
    start: suspend CoroutineScope.() -> Unit
) : ErrorReportingJob(context, false) {
    /**
     * Built once here, so every onStart() call passes this same continuation.
     */
    private val continuation = start.createCoroutineUnintercepted(this, this)

    /**
     * Starts the continuation built at construction through the context's interceptor, in a way
     * that lets the start be cancelled.
     */
    override fun onStart() {
        continuation.startCoroutineCancellable(this)
    }
}
