package com.google.firebase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.YieldContext

/**
 * Dispatcher that never dispatches; [dispatch] only marks the [YieldContext] found in the context.
 */
internal object UnconfinedDispatcher : CoroutineDispatcher() {

    /**
     * Only a context holding a YieldContext is accepted; any other caller gets
     * UnsupportedOperationException.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val yieldFlag = context[YieldContext] ?: throw UnsupportedOperationException(
            "Dispatchers.Unconfined.dispatch function can only be used by the yield function. " +
                    "If you wrap Unconfined dispatcher in your code, make sure you properly delegate " +
                    "isDispatchNeeded and dispatch calls."
        )
        yieldFlag.dispatcherWasUnconfined = true
    }

    /**
     * Dispatch is never needed, so blocks run in place on the calling thread.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = false
    override fun toString(): String = "Dispatchers.Unconfined"
}
