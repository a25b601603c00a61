/*
 * Shared stateless Transform that prints a Throwable's stack trace through print; MainThreadKt
 * keeps it as its errorHandler.
 */
package com.google.firebase

import kotlin.jvm.internal.Lambda

internal class StackTracePrinter private constructor() : Lambda<Unit>(1), Transform<Throwable, Unit> {
    override fun apply(throwable: Throwable) {
        print(throwable)
    }

    fun print(throwable: Throwable) {
        throwable.printStackTrace()
    }

    companion object {
        val instance: StackTracePrinter = StackTracePrinter()
    }
}
