package com.google.firebase

/**
 * Values that can be iterated.
 */
interface rq0<out T> {
    /**
     * Returns an iterator over the elements.
     */
    operator fun iterator(): Iterator<T>
}
