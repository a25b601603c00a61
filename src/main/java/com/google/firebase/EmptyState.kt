package com.google.firebase

import com.google.firebase.ListHead

/**
 * State without elements whose [isActive] is fixed at construction.
 */
internal class EmptyState(private val active: Boolean) : ActiveStateHolder {
    override val isActive: Boolean
        get() = active
    /**
     * There are no elements, so there is never a snapshot.
     */
    override val snapshot: ListHead?
        get() = null

    override fun toString() = "Empty{${if (active) "Active" else "New"}}"
}
