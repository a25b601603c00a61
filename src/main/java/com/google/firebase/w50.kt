/*
 * Base for coroutine dispatchers whose toString reports Dispatchers.Main or
 * Dispatchers.Main.immediate when this is that exact instance.
 */
package com.google.firebase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress

abstract class w50 : CoroutineDispatcher() {

    abstract fun r0(): w50

    /**
     * Name used by [toString] when this is the main dispatcher or its immediate variant.
     */
    protected fun s0(): String? {
        val main = Dispatchers.Main
        if (this === main) {
            return "Dispatchers.Main"
        }
        // Asking for the immediate variant can throw UnsupportedOperationException, which counts
        // as no match.
        val immediate = try {
            main.immediate
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) {
            return "Dispatchers.Main.immediate"
        }
        return null
    }

    override fun toString(): String {
        // Without a match, falls back to simple class name plus hex identity address.
        return s0() ?: "$classSimpleName@$hexAddress"
    }
}
