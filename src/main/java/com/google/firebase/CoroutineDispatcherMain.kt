package com.google.firebase

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation

/**
 * The dispatcher of MainHandlers' `Main` (kotlinx-coroutines-android's HandlerContext): blocks run
 * through [handler]. Its [immediate] form runs a block at once when the caller is already on the
 * handler's thread.
 */
internal class CoroutineDispatcherMain(
    private val handler: Handler,
    private val invokeImmediately: Boolean = false
) : BaseComponent() {
    override val immediate: CoroutineDispatcherMain =
        if (invokeImmediately) this else CoroutineDispatcherMain(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        handler.postDelayed(block, timeMillis)
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }
}
