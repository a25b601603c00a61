package com.google.firebase

internal class wx0(private val a: Int) : vx0 {
    override fun b(): Int {
        return a
    }

    /**
     * Has no effect; b always returns the value passed at construction, since a is immutable.
     */
    override fun a() {
    }

}
