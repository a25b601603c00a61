/*
 * Reports a lunar offset fixed at construction and ignores every change notice.
 */
package com.google.firebase

import com.google.firebase.LunarChangeListener

internal class FixedLunarOffset(private val a: Int) : LunarChangeListener {
    override val lunarOffset: Int get() {
        return a
    }

    override fun onLunarChanged() {
    }

}
