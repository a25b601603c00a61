/*
 * Presents a reusable read-only window onto a backing list, and setRange moves that window. Until
 * setRange is called, the size is zero.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.firebase

import java.util.RandomAccess
import kotlin.collections.AbstractList

class ListRangeView<E>(
    private val list: List<E>
) : AbstractList<E>(), RandomAccess {
    private var fromIndex: Int = 0
    private var length: Int = 0
    override val size: Int
        get() = length

    fun setRange(fromIndex: Int, toIndex: Int) {
        // Bounds are validated before any field changes. For example, range 2 to 5 gives a size of
        // 3.
        AbstractList.checkRangeIndexes(fromIndex, toIndex, list.size)
        this.fromIndex = fromIndex
        this.length = toIndex - fromIndex
    }

    override operator fun get(index: Int): E {
        // Index is checked against the window length, then offset by fromIndex.
        AbstractList.checkElementIndex(index, length)
        return list[fromIndex + index]
    }
}
