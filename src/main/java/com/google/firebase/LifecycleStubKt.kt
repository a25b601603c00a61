/*
 * Exposes static accessors for a lifecycle coroutine scope and lifecycle state. Both throw
 * NullPointerException on every call without reading the stub argument.
 */
package com.google.firebase

import androidx.lifecycle.LifecycleCoroutineScope

class LifecycleStub {
    companion object {
        @JvmStatic
        fun getLifecycleScope(stub: LifecycleStub): LifecycleCoroutineScope {
            throw NullPointerException()
        }

        @JvmStatic
        fun getLifecycleState(stub: LifecycleStub): androidx.lifecycle.Lifecycle.State {
            throw NullPointerException()
        }
    }
}
