/*
 * Callback that is handed one new Int value through its single method a.
 */
package com.google.firebase

interface IntValueListener {

    fun a(newValue: Int)
}
