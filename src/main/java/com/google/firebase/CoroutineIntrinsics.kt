@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.firebase

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// the block is a BaseContinuationImpl when it is a compiled suspend lambda
private typealias CreateBlock<T> = kotlin.coroutines.jvm.internal.BaseContinuationImpl

internal object CoroutineIntrinsics {

    /**
     * Creates a coroutine with a receiver type [R] and result type [T].
     * This function creates a new, fresh instance of suspendable computation every time it is invoked.
     * To start executing the created coroutine, invoke `resume(Unit)` on the returned [Continuation] instance.
     * The [completion] continuation is invoked when coroutine completes with result or exception.
     * This function returns the unintercepted continuation.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R, T> createCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Continuation<Unit>  = probeCoroutineCreated(completion).let { probeCompletion ->
        when {
            // Blocks that can build their own continuation are used directly instead of being
            // wrapped.
            block is CreateBlock<*> -> (block as CreateBlock<*>).create(receiver, probeCompletion)
            // With an empty context, a continuation type without a context is used.
            probeCompletion.context === EmptyCoroutineContext -> object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                // Step state: 0 runs the block, 1 returns the resumed result, and any later resume
                // fails.
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        // A failed start result is rethrown before the block ever runs.
                        0 -> { label = 1; result.throwOnFailure(); (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this) } // starting execution
                        // Rethrows a failure the coroutine was resumed with; otherwise the value
                        // is passed through.
                        1 -> { label = 2; result.throwOnFailure(); result.getOrThrow() } // resumed
                        else -> error("This coroutine had already completed")
                    }
            }
            else -> object : ContinuationImpl(probeCompletion as Continuation<Any?>, probeCompletion.context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        // Same three-step state machine as above, but this continuation carries
                        // the completion's context.
                        0 -> { label = 1; result.throwOnFailure(); (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this) } // starting execution
                        1 -> { label = 2; result.throwOnFailure(); result.getOrThrow() } // resumed
                        else -> error("This coroutine had already completed")
                    }
            }
        }
    }

    /**
     * Intercept continuation with [ContinuationInterceptor].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> =
        ((continuation as? ContinuationImpl)?.intercepted() ?: continuation) as Continuation<T>
}
