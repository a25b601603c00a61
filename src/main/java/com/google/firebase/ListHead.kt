/*
 * Acts as the head of a kotlinx lock-free linked list that reports itself active and returns
 * itself as its snapshot for ActiveStateHolder. describeList walks the ring from next back to this
 * head and prints only JobNode entries, and toString uses it only when kotlinx DEBUG is on.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.google.firebase

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.DEBUG
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.internal.LockFreeLinkedListHead

@Suppress("UNCHECKED_CAST", "LeakingThis", "PrivatePropertyName")
internal class ListHead : LockFreeLinkedListHead(), ActiveStateHolder {
    /**
     * Describes this list as "List{[queueName]}[...]" followed by the nodes it holds.
     */
    fun describeList(queueName: String): String {
        val sb = StringBuilder()
        sb.append("List{");
        sb.append(queueName);
        sb.append("}[");
        var first = true
        var node = next as LockFreeLinkedListNode
        // The list is circular, so reaching the head again ends the walk; an empty list prints
        // List{Active}[].
        while (node != this) {
            // Only JobNode entries are printed, and commas go only between printed ones.
            if (node is JobNode) {
                if (first) first = false
                else sb.append(", ")
                sb.append(node)
            }
            node = node.nextNode
        }
        sb.append("]");
        return sb.toString()
    }

    override fun toString(): String = if (DEBUG)
        describeList("Active") else super.toString()

    override val isActive get() = true
    override val snapshot: ListHead get() = this
}
