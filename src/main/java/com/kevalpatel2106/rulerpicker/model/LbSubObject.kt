package com.kevalpatel2106.rulerpicker.model

/**
 * One segment (cung) of a Lỗ Ban ruler, or one sub-segment of it. type is "good" or "bad".
 */
class LbSubObject(val name: String, val detail: String, val type: String)
