package com.google.firebase

/**
 * Base of SuppressingExceptionHandler, as the stdlib's platform implementations are: by default the
 * second exception is attached to the first as a suppressed exception.
 */
open class ExceptionHandlerBase {
    open fun handleException(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
