package com.google.firebase

import java.io.Serializable

/**
 * Serializable two-value holder. As a data class, equality and hashCode compare both values.
 */
data class Pair<out A, out B>(
    val first: A,
    val second: B
) : Serializable {

    /**
     * Returns string representation of the [Pair] including its [first] and [second] values.
     */
    override fun toString(): String = "($first, $second)"
}
