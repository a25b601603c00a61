package com.google.firebase

import com.kevalpatel2106.rulerpicker.model.LbSubObject

/**
 * Told where a Lỗ Ban ruler reads: the position in millimetres, the segment and the sub-segment
 * it falls in.
 */
interface ValuePickerListener {
    /** The reading moved (dragged, or set by the ruler's i(value)). */
    fun onValueChange(absPos: Int, tit: LbSubObject, sub: LbSubObject)

    /** The finger left the ruler at this reading. */
    fun onValueSelected(absPos: Int, tit: LbSubObject, sub: LbSubObject)
}
