/*
 * Contract for objects exposing a lunar offset and reacting when it changes.
 */
package com.google.firebase

interface LunarChangeListener {
    val lunarOffset: Int
    fun onLunarChanged()
}
