/*
 * Open subclass whose only override makes o return false.
 */
package com.google.firebase

open class NonCancellableNode : kotlinx.coroutines.internal.b() {
    override fun o(): Boolean = false
}
