/*
 * Iterator driven by a suspending producer. hasNext resumes the stored continuation until the
 * producer yields or finishes, and next hands out what was yielded. States: 0 nothing ready, 1
 * reading nextIterator, 2 nextIterator has an element ready, 3 single value ready, 4 done, 5
 * producer running or failed. nextStep must hold the producer's starting continuation before the
 * first hasNext call.
 */
package com.google.firebase

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

internal class SequenceBuilderIterator<T> : YieldScope<T>(), Iterator<T>, Continuation<Unit> {
    private var state = 0
    private var nextValue: T? = null
    private var nextIterator: Iterator<T>? = null
    var nextStep: Continuation<Unit>? = null

    override fun hasNext(): Boolean {
        while (true) {
            when (state) {
                0 -> {}
                1 -> if (nextIterator!!.hasNext()) {
                    state = 2
                    return true
                } else {
                    nextIterator = null
                }
                2, 3 -> return true
                4 -> return false
                else -> throw createStateError()
            }

            // If the producer throws while resumed, the state stays 5, so later calls fail with
            // "Iterator has failed."
            state = 5
            val step = nextStep!!
            // Cleared before resuming so the same continuation is never resumed twice. yieldValue
            // stores the next one.
            nextStep = null
            step.resume(Unit)
        }
    }

    override fun next(): T {
        when (state) {
            // Nothing is ready yet, so hasNext runs the producer first and next is then retried.
            0, 1 -> return nextOrThrow()
            2 -> {
                state = 1
                return nextIterator!!.next()
            }
            3 -> {
                state = 0
                val result = nextValue as T
                nextValue = null
                return result
            }
            else -> throw createStateError()
        }
    }

    private fun nextOrThrow(): T {
        if (!hasNext()) throw NoSuchElementException()
        return next()
    }

    private fun createStateError(): Throwable {
        return when (state) {
            4 -> NoSuchElementException()
            5 -> IllegalStateException("Iterator has failed.")
            else -> IllegalStateException("Unexpected state of the iterator: $state")
        }
    }

    /**
     * Returning COROUTINE_SUSPENDED makes step.resume in hasNext return, and the loop then sees
     * state 3.
     */
    override suspend fun yieldValue(t: T) {
        nextValue = t
        state = 3
        suspendCoroutineUninterceptedOrReturn { cont ->
            nextStep = cont
            COROUTINE_SUSPENDED
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Runs when the producer body ends. getOrThrow rethrows a producer failure to the hasNext
     * caller, and normal completion sets state 4.
     */
    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow()
        state = 4
    }
}
