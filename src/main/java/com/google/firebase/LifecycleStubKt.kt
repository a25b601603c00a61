package com.google.firebase

/**
 * Both accessors always throw NullPointerException and never return a value.
 */
class LifecycleStub {
    companion object {
        @JvmStatic
        fun getLifecycleScope(stub: LifecycleStub): LifecycleScope {
            throw NullPointerException()
        }

        @JvmStatic
        fun getLifecycleState(stub: LifecycleStub): androidx.lifecycle.g.c {
            throw NullPointerException()
        }
    }
}
