/*
 * Static getter, callable from Java, for a private string that is always null.
 */
package com.google.firebase

object NullStringHolder {
    private val value: String? = null

    @JvmStatic
    fun get(): String? = value
}
