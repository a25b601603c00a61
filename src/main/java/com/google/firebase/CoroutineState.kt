/*
 * Enumerates three states: suspended, undecided and resumed, in that declared order.
 */
package com.google.firebase

internal enum class CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
