/*
 * Runs a suspend lambda right away on the calling thread under the completion's thread context. A
 * direct return or a thrown exception is passed to the completion here, and a suspension is left
 * for the suspended code to complete.
 */
package com.google.firebase

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Starts a block of code immediately in the current thread.
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (this as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
        } finally {
            // The finally block restores the thread context even when the block throws.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }

    if (result !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(result as T))
    }
}
