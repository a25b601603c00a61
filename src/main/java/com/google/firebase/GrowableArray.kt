/*
 * Keeps values in an AtomicReferenceArray held in a volatile field. A write past the end copies
 * everything into a larger array before publishing it, and a read past the end returns null.
 */
package com.google.firebase

import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * Growable array of values with volatile semantics.
 * Reading an index past the end returns null.
 */
internal class GrowableArray<T>(initialSize: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T>(initialSize)

    fun size(): Int = array.length()

    operator fun get(index: Int): T? = array.let {
        if (index < it.length()) it[index] else null
    }

    operator fun set(index: Int, value: T) {
        val curArray = array
        val size = curArray.length()
        if (index < size) {
            curArray[index] = value
        } else {
            // Grows to at least twice the size: at size 4, index 5 gives capacity 8 and index 12
            // gives 13.
            val newArray = AtomicReferenceArray<T>((index + 1).coerceAtLeast(2 * size))
            repeat(size) {
                newArray[it] = curArray[it]
            }
            newArray[index] = value
            array = newArray
        }
    }
}
