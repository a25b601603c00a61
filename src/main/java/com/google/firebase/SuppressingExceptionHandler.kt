package com.google.firebase

open class SuppressingExceptionHandler : ExceptionHandlerBase() {
    /**
     * The second exception is discarded, neither attached nor logged.
     */
    override fun handleException(cause: Throwable, exception: Throwable) {
        // The exception is deliberately not attached to the cause.
    }
}
