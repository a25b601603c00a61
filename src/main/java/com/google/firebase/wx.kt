/*
 * Singleton holding two fixed constants, where a() returns field b (0.3f) and b() returns field a
 * (10,000,000).
 */
package com.google.firebase

object wx {

    private val b = 0.3f
    private val a = 10_000_000

    @JvmStatic
    fun a(): Float = b

    @JvmStatic
    fun b(): Int = a
}
