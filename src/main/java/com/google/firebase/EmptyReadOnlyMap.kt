/*
 * Provides a serializable singleton map that is always empty, so every query answers as a map with
 * no entries would. The file-level suppression lets it reuse the standard library's internal
 * EmptySet and EmptyList for keys, entries and values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.firebase

import java.io.Serializable
import kotlin.collections.EmptyList
import kotlin.collections.EmptySet

internal object EmptyReadOnlyMap : Map<Any?, Nothing>, Serializable {
    private const val serialVersionUID: Long = 8246714829545688274L

    private fun readResolve(): Any {
        // Keeps the singleton on deserialization.
        return EmptyReadOnlyMap
    }

    override val entries: Set<Map.Entry<Any?, Nothing>>
        get() = EmptySet

    override val keys: Set<Any?>
        get() = EmptySet

    override val size: Int
        get() = 0

    override val values: Collection<Nothing>
        get() = EmptyList

    override fun containsValue(value: Nothing): Boolean {
        return false
    }

    override fun get(key: Any?): Nothing? {
        return null
    }

    override fun containsKey(key: Any?): Boolean {
        return false
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        // This matches any empty Map, whatever its class, so equality stays symmetric with other
        // empty maps; those maps also hash to 0, which is consistent with hashCode here.
        return other is Map<*, *> && other.isEmpty()
    }

    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"
}
