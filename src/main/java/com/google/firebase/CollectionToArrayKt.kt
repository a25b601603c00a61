package com.google.firebase

import java.util.Arrays

// Upper bound used when the result array has to grow.
private const val MAX_SIZE = Int.MAX_VALUE - 2

/**
 * One shared zero-length array is returned for every empty result.
 */
private val EMPTY: Array<Any?> = arrayOfNulls(0)

/**
 * Returns a new array with the elements of [collection]. The array grows when the
 * iterator yields more elements than the reported size and is trimmed when it yields fewer.
 */
public fun toArray(collection: Collection<*>): Array<Any?> {
    // The reported size is only a first guess; the iterator decides the final length.
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        // A non-zero size with an iterator that yields nothing still returns EMPTY.
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                val count = i + 1
                result[i] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grows by about 1.5x: a count of 10 gives 31 ushr 1 = 15. If count * 3 + 1
                    // overflows, any result not above count falls back to MAX_SIZE.
                    var newSize = (count * 3 + 1) ushr 1
                    if (newSize <= count) {
                        // Once count reaches MAX_SIZE, the array cannot grow any further.
                        if (count >= MAX_SIZE) {
                            throw OutOfMemoryError()
                        }
                        newSize = MAX_SIZE
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Trims the array when the iterator yields fewer elements than size.
                    return Arrays.copyOf(result, count)
                }
                i = count
            }
        }
    }
    return EMPTY
}

/**
 * Copies the elements of [collection] into [array] when it is large enough, otherwise into a
 * new array of the same component type. When [array] is used and has room left, the slot
 * after the last element is set to null.
 */
public fun toArrayInto(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null target array is rejected before anything is read.
    if (array == null) {
        throw NullPointerException()
    }
    val size = collection.size
    if (size == 0) {
        if (array.size > 0) {
            array[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // The caller's array is reused when it fits. Otherwise a new array keeps its component
            // type, so a typed array stays typed.
            var result: Array<Any?> = if (size <= array.size) {
                array
            } else {
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            var i = 0
            while (true) {
                val count = i + 1
                result[i] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    var newSize = (count * 3 + 1) ushr 1
                    if (newSize <= count) {
                        if (count >= MAX_SIZE) {
                            throw OutOfMemoryError()
                        }
                        newSize = MAX_SIZE
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // After a resize, result is no longer the caller's array, so only the reused
                    // array gets the null marker.
                    if (result === array) {
                        // Nulls the slot after the last element to mark where the copied elements
                        // end.
                        array[count] = null
                        return array
                    }
                    return Arrays.copyOf(result, count)
                }
                i = count
            }
        }
        // Reached when size is non-zero but the iterator yields nothing, so this is handled like
        // an empty collection.
        if (array.size > 0) {
            array[0] = null
        }
    }
    return array
}
