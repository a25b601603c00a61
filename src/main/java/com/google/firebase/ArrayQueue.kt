/*
 * Holds elements in a power-of-two ring buffer: addLast writes at tail, removeFirst clears the
 * slot at head, and equal pointers mean empty, so the buffer doubles right after the write that
 * closes the gap.
 */
package com.google.firebase

/**
 * Array-based circular queue.
 */
internal open class ArrayQueue<T : Any> {
    private var elements = arrayOfNulls<Any>(16)
    private var head = 0
    private var tail = 0

    /**
     * Grows buffer capacity when [head] and [tail] pointers circle around each other.
     */
    private fun grow() {
        val elements = elements
        val six = elements.size
        val newElements = arrayOfNulls<Any>(six shl 1)
        elements.copyInto(newElements, 0, head, six)
        elements.copyInto(newElements, six - head, 0, head)
        this.elements = newElements
        this.head = 0
        this.tail = six
    }

    fun addLast(element: T) {
        elements[tail] = element
        // Masking wraps correctly only with a power-of-two size: at size 16, 15 + 1 becomes 0.
        tail = (tail + 1) and (elements.size - 1)
        if (tail == head) grow()
    }

    fun isEmpty(): Boolean = head == tail

    fun removeFirst(): T? {
        if (head == tail) return null
        val elements = elements
        val element = elements[head]
        elements[head] = null
        head = (head + 1) and (elements.size - 1)
        @Suppress("UNCHECKED_CAST")
        return element as T
    }
}
