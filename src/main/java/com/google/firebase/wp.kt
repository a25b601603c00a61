@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("wp")

package com.google.firebase

import kotlin.internal.IMPLEMENTATIONS

/**
 * Passes [exception] on to [af0] together with this throwable,
 * unless both are the same instance.
 */
fun Throwable.a(exception: Throwable) {
    // This is an identity check, not equals: only the exact same object is skipped.
    if (this !== exception) {
        IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}
