package com.google.firebase

import com.google.firebase.LunarChangeListener as vx0

internal class wx0(private val a: Int) : vx0 {
    override val lunarOffset: Int get() {
        return a
    }

    /**
     * Has no effect; b always returns the value passed at construction, since a is immutable.
     */
    override fun onLunarChanged() {
    }

}
