/*
 * Iterates ints from first to finalElement by step, counting up for a positive step and down
 * otherwise, and stops once finalElement has been returned.
 */
package com.google.firebase

import java.util.NoSuchElementException
import kotlin.collections.IntIterator

class SteppedIntIterator(
    first: Int,
    private val finalElement: Int,
    private val step: Int
) : IntIterator() {

    /**
     * For example, first 1, final 5 and step 2 yield 1, 3 and 5.
     */
    private var hasNext: Boolean = if (step > 0) first <= finalElement else first >= finalElement
    private var next = if (hasNext) first else finalElement

    override fun nextInt(): Int {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }

    override fun hasNext(): Boolean = hasNext
}
