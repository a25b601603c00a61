package com.google.firebase

import com.google.firebase.ActiveStateHolder as tz
import com.google.firebase.ListHead as pa0
import kotlinx.coroutines.DEBUG

/**
 * Holds a [pa0]; in debug mode it describes the list as "New".
 */
internal class rz(override val snapshot: pa0) : tz {

  /**
   * Always false; this holder never reports itself active.
   */
  override val isActive: Boolean
    get() = false

  override fun toString(): String = if (DEBUG) snapshot.describeList("New") else super.toString()
}
