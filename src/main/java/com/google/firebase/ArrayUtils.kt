package com.google.firebase

import java.util.Arrays
import java.util.Collections

/**
 * Returns this array if [allowReuse] is `true` and it already is an `Array<Any?>`,
 * otherwise a new `Array<Any?>` with the same elements.
 */
internal fun <T> Array<out T>.copyToObjectArray(allowReuse: Boolean): Array<out Any?> {
    // Exact class match: a String[] is never reused, since storing other types into it would throw
    // ArrayStoreException.
    return if (allowReuse && this.javaClass == Array<Any?>::class.java) {
        this
    } else
        Arrays.copyOf(this, this.size, Array<Any?>::class.java)
}

/**
 * Returns an immutable list containing only this element.
 */
internal fun <T> T.asSingletonList(): List<T> =
    Collections.singletonList(this)
