package com.google.firebase

/**
 * Holds a [pa0]; in debug mode it describes the list as "New".
 */
class rz(override val delegate: pa0) : tz {

  /**
   * Always false; this holder never reports itself final.
   */
  override val isFinal: Boolean
    get() = false

  override fun toString(): String = if (vh.isDebugEnabled()) delegate.describeList("New") else super.toString()
}
