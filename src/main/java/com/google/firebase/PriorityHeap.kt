/*
 * Keeps items in an array-backed binary min-heap ordered by compareTo, where the item at slot i
 * has children at 2i+1 and 2i+2. Each placement or swap passes the item its new slot through
 * removeAt, and add and removeAt hand it this heap or null through offer. This lets remove find an
 * item's slot from the item alone. poll, remove and peekSynchronized lock on the heap.
 */
package com.google.firebase

import kotlinx.coroutines.ASSERTIONS_ENABLED

// Binary min-heap; every node is told which heap holds it and at which index.
open class PriorityHeap<T>
        where T : ItemQueue, T : Comparable<in T> {

    private var items: Array<T?>? = null

    @Volatile
    private var _size: Int = 0

    private var size: Int
        get() = _size
        private set(value) {
            _size = value
        }

    /**
     * Allocates four slots on first use and doubles when full; for example, a size of 4 in 4 slots
     * grows to 8.
     */
    private fun ensureCapacity(): Array<T?> {
        return if (items == null) {
            val newItems = arrayOfNulls<ItemQueue>(4)
            @Suppress("UNCHECKED_CAST")
            items = newItems as Array<T?>
            items!!
        } else if (size >= items!!.size) {
            val newItems = items!!.copyOf(size * 2)
            items = newItems
            newItems
        } else {
            items!!
        }
    }

    /**
     * Moves the item toward its smaller child until it is no larger than both children; a tie
     * stops the descent.
     */
    private fun siftDown(start: Int) {
        var idx = start
        while (true) {
            val left = 2 * idx + 1
            if (left >= size) break
            val right = left + 1
            var swap = left
            if (right < size && items!![right]!! < items!![left]!!)
                swap = right
            if (items!![idx]!! <= items!![swap]!!)
                break
            swap(idx, swap)
            idx = swap
        }
    }

    /**
     * Moves the item up while it is smaller than its parent; slot 5, for example, is compared with
     * slot 2.
     */
    private fun siftUp(start: Int) {
        var idx = start
        while (idx > 0) {
            val parent = (idx - 1) / 2
            if (items!![parent]!! <= items!![idx]!!) {
                break
            }
            swap(idx, parent)
            idx = parent
        }
    }

    /**
     * Both array slots and both items' recorded slots change together, so an item's reported index
     * stays in step with the array.
     */
    private fun swap(i1: Int, i2: Int) {
        val object1 = items!![i1]!!
        val object2 = items!![i2]!!
        items!![i1] = object2
        items!![i2] = object1
        object2.removeAt(i1)
        object1.removeAt(i2)
    }

    /**
     * With assertions on, the item must not already report a heap; it is placed at the end, told
     * its slot, then sifted up.
     */
    fun add(t: T) {
        if (ASSERTIONS_ENABLED && t.peek() != null) throw AssertionError()
        t.offer(this)
        val arr = ensureCapacity()
        arr[size] = t
        t.removeAt(size)
        size += 1
        siftUp(size - 1)
    }

    fun peek(): T? = items?.get(0)

    fun size(): Int = size

    fun isEmpty(): Boolean = size() == 0

    fun peekSynchronized(): T? {
        synchronized(this) {
            return peek()
        }
    }

    /**
     * Returns false for an item whose peek is null; otherwise it removes the item at the index it
     * reports from size().
     */
    fun remove(t: T): Boolean {
        synchronized(this) {
            val parent = t.peek()
            if (parent == null) return false
            val index = t.size()
            if (ASSERTIONS_ENABLED && index < 0) throw AssertionError()
            removeAt(index)
            return true
        }
    }

    /**
     * Fills the hole with the last item, then sifts up if that item is smaller than its new parent
     * and down otherwise; removing slot 0 of three moves slot 2 to the root and sifts it down.
     */
    fun removeAt(i: Int): T {
        if (ASSERTIONS_ENABLED && size <= 0) throw AssertionError()
        val arr = items!!
        size -= 1
        if (i < size) {
            swap(i, size)
            val parentIdx = (i - 1) / 2
            if (i > 0 && items!![i]!! < items!![parentIdx]!!) {
                swap(i, parentIdx)
                siftUp(parentIdx)
            } else {
                siftDown(i)
            }
        }
        // The removed item now sits just past the heap; it is detached with offer(null) and
        // removeAt(-1), and its slot is cleared so peek returns null once the heap is empty.
        val result = arr[size]!!
        if (ASSERTIONS_ENABLED && result.peek() !== this) throw AssertionError()
        result.offer(null)
        result.removeAt(-1)
        arr[size] = null
        return result
    }

    fun poll(): T? {
        synchronized(this) {
            return if (size() > 0) {
                removeAt(0)
            } else null
        }
    }
}
