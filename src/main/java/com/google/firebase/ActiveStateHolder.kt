package com.google.firebase

/**
 * A job state that is not final yet (kotlinx's Incomplete), as EmptyState, ListHead and InactiveNodeList hold it:
 * whether it is active, and the list of its handlers, if it has one.
 */
internal interface ActiveStateHolder {
    val isActive: Boolean
    val snapshot: ListHead?
}
