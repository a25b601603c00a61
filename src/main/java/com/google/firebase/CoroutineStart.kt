package com.google.firebase

import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

enum class CoroutineStart {
    /**
     * Starts the coroutine cancellably.
     */
    DEFAULT,
    /**
     * Does not start the coroutine.
     */
    LAZY,

    /**
     * Starts the coroutine with [startCoroutine].
     */
    ATOMIC,

    /**
     * Start is immediate in the current thread.
     */
    UNDISPATCHED;

    /**
     * Whether this is [LAZY].
     */
    val isLazy: Boolean
        get() = this == LAZY

    /**
     * Starts the specified [block] according to this [CoroutineStart] option.
     *
     * - [DEFAULT] uses `block.startCoroutineCancellable(receiver, completion)`.
     * - [ATOMIC] uses `block.`[startCoroutine][startCoroutine]`(receiver, completion)`.
     * - [UNDISPATCHED] uses `block.`[startCoroutineUndispatched][startCoroutineUndispatched]`(receiver, completion)`.
     * - [LAZY] does nothing.
     */
    operator fun <R, T> invoke(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) =
        when (this) {
            // DEFAULT hands the block to startCoroutineCancellable together with the completion.
            DEFAULT -> block.startCoroutineCancellable(receiver, completion)
            // ATOMIC uses the standard-library startCoroutine, which resumes the block through the
            // context's interceptor.
            ATOMIC -> block.startCoroutine(receiver, completion)
            // UNDISPATCHED runs the block in the calling thread until its first suspension.
            UNDISPATCHED -> block.startCoroutineUndispatched(receiver, completion)
            // LAZY leaves starting to the caller, and launchCoroutine pairs it with a
            // LazyCoroutine that holds the block.
            LAZY -> Unit // does nothing
        }
}
