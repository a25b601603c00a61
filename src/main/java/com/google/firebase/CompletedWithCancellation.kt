package com.google.firebase

/**
 * A completion result together with the handler to invoke on cancellation.
 */
data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (Throwable) -> Unit
)
