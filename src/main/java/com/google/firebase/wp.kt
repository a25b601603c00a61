@file:JvmName("wp")

package com.google.firebase

/**
 * Passes [exception] on to [af0] together with this throwable,
 * unless both are the same instance.
 */
fun Throwable.a(exception: Throwable) {
    // This is an identity check, not equals: only the exact same object is skipped.
    if (this !== exception) {
        af0.a.a(this, exception)
    }
}
