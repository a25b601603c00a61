/*
 * Adds an Iterable's elements to a collection and returns true if any add changed it; Collections
 * go through the bulk addAll.
 */
@file:JvmName("MutableCollections")

package com.google.firebase

public fun <T> MutableCollection<in T>.addAll(
        elements: Iterable<T>
): Boolean
{
    if (elements is Collection) return this.addAll(elements)
    var result = false
    for (item in elements){
        if (this.add(item))
            result = true
    }
    return result
}
