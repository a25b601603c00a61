/*
 * Exposes CoroutineState.COROUTINE_SUSPENDED through a static getter on an open subclass.
 */
package com.google.firebase

internal open class IntrinsicsHelper : IntrinsicsBase() {
    companion object {
        @JvmStatic
        fun getCOROUTINE_SUSPENDED(): Any = CoroutineState.COROUTINE_SUSPENDED
    }
}
