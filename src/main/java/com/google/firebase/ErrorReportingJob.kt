@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.google.firebase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.handleCoroutineException

internal open class ErrorReportingJob(
    parentContext: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<Unit>(parentContext, initParentJob = true, active = active) {
    /**
     * Returning true tells the coroutine machinery the exception has been handled after
     * handleCoroutineException sees it.
     */
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
