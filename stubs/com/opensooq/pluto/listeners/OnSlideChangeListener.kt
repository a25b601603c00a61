// Stand-in for the Pluto slider library (served by no registry here): the listener PlutoView tells
// which slide it has settled on.
package com.opensooq.pluto.listeners

import com.google.firebase.LoopingAdapter

interface OnSlideChangeListener {
    /** position is the item's index in the adapter's own list (0 until realCount). */
    fun onSlideChange(adapter: LoopingAdapter<*, *>, position: Int)
}
