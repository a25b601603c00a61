package com.google.firebase

import com.google.firebase.ActiveStateHolder
import com.google.firebase.ListHead
import kotlinx.coroutines.DEBUG

/**
 * Holds a [ListHead]; in debug mode it describes the list as "New".
 */
internal class InactiveNodeList(override val snapshot: ListHead) : ActiveStateHolder {

  /**
   * Always false; this holder never reports itself active.
   */
  override val isActive: Boolean
    get() = false

  override fun toString(): String = if (DEBUG) snapshot.describeList("New") else super.toString()
}
