/*
 * Declares a coroutine context element, found under its companion Key, whose handleException
 * receives a throwable together with the context it arose in.
 */
package com.google.firebase

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

internal interface ExceptionHandler : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ExceptionHandler>

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    public fun handleException(context: CoroutineContext, exception: Throwable)
}
