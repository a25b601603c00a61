package com.google.firebase

import java.util.NoSuchElementException

/**
 * A base class to simplify implementing iterators so that implementations only have to implement [computeNext],
 * calling [setNext] with the next value or [done] when the iteration is complete.
 */
abstract class AbstractIterator<T>: MutableIterator<T> {
    private var state = IteratorState.NotReady
    private var nextValue: T? = null

    protected abstract fun computeNext()

    /**
     * Sets the next value in the iteration.
     */

    protected fun setNext(value: T) {
        nextValue = value;
        state = IteratorState.Ready;
    }

    /**
     * Marks the iteration as done, causing [hasNext] to return `false`.
     */
    protected fun done() {
        state = IteratorState.Done
    }

    override fun hasNext(): Boolean{
        // Failed means computeNext threw or called neither setNext nor done. Further calls then
        // throw IllegalArgumentException.
        require(state != IteratorState.Failed)

        return when (state) {
            IteratorState.Done -> false
            IteratorState.Ready -> true
            else -> tryToComputeNext()
        }
    }

    override fun next(): T{
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        // Resetting to NotReady makes the next hasNext compute a fresh value.
        state = IteratorState.NotReady

        @Suppress("UNCHECKED_CAST")
        return nextValue as T
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    private fun tryToComputeNext(): Boolean {
        // Failed is set first, so an exception inside computeNext leaves the iterator failed.
        state = IteratorState.Failed
        computeNext()
        return state == IteratorState.Ready;
    }


}
