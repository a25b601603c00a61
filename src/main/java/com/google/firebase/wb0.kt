package com.google.firebase

/**
 * Has one abstract method taking an Int; each implementer decides how newValue is used.
 */
interface wb0 {

    fun a(newValue: Int)
}
