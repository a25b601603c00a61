/*
 * Declares a contract for a sized, indexable queue of PriorityHeap entries.
 */
package com.google.firebase

interface ItemQueue {
    fun peek(): PriorityHeap<*>
    fun offer(item: PriorityHeap<*>?)
    fun removeAt(index: Int)
    fun size(): Int
}
