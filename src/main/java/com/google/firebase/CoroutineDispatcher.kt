package com.google.firebase

/**
 * Base class of coroutine dispatchers: it intercepts continuations and dispatches their resumption.
 */
public abstract class CoroutineDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor.Key), ContinuationInterceptor {
    /**
     * Lets context lookups by this key return the interceptor cast to a dispatcher, or null when
     * it is another interceptor.
     */
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor.Key,
        {
            (it as? CoroutineDispatcher)
        }
    )


    /**
     * Returns `false` if execution should happen immediately instead of being dispatched.
     * The default is `true`.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    /**
     * Returns a view of this dispatcher that runs at most [parallelism] tasks at once.
     * The [parallelism] value is validated first.
     */
    public open fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        // Validation runs before wrapping, so an invalid value never produces a LimitedDispatcher.
        ParallelismChecks.checkParallelism(parallelism)
        return LimitedDispatcher(this, parallelism)
    }

    /**
     * Dispatches execution of a runnable [block] in the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Wraps [continuation] so that all its resumptions go through this dispatcher.
     */
    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * Releases a continuation created by [interceptContinuation].
     */
    final override fun releaseContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    /**
     * Formatted as the simple class name, '@', then the hex address.
     */
    override fun toString(): String = "${DebugStrings.classSimpleName(this)}@${DebugStrings.hexAddress(this)}"
}
