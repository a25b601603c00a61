@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.firebase

import kotlin.ranges.IntProgression

public class s00(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    val start: Int
        get() = first

    val endInclusive: Int
        get() = last

    /**
     * All empty ranges are equal whatever their bounds, so 1..0 equals 5..2.
     */
    public override fun equals(other: Any?): Boolean = other is s00 && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    /**
     * Matches equals: every empty range hashes to -1, and 2..4 hashes to 2*31+4 = 66.
     */
    public override fun hashCode(): Int =
        if (isEmpty()) -1 else (first * 31 + last)

    /**
     * Checks if the specified [value] belongs to this range.
     */
    public operator fun contains(value: Int): Boolean = first <= value && value <= last

    /**
     * Checks whether the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    public override fun isEmpty(): Boolean = first > last

    public override fun toString(): String = "${first}..${last}"

    companion object {
        /** An empty range of values of type Int. */
        private val EMPTY: s00 = s00(1, 0)

        val empty: s00
            get() = EMPTY

    }

}
