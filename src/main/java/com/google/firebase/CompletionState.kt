package com.google.firebase

import kotlinx.coroutines.CompletedExceptionally

/**
 * The state a result is kept in until it is dispatched: a value as itself, or with [onCancellation]
 * as CompletedWithCancellation when a handler is given; a failure as CompletedExceptionally.
 */
internal fun <T> toState(result: Result<T>, onCancellation: ((cause: Throwable) -> Unit)? = null): Any? =
    result.fold({ if (onCancellation != null) CompletedWithCancellation(it, onCancellation) else it }, { CompletedExceptionally(it) })
