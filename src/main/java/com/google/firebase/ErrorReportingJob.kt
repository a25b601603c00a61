package com.google.firebase

internal open class ErrorReportingJob(
    parentContext: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<UnitObject>(parentContext, initParentJob = true, active = active) {
    /**
     * Returning true tells the coroutine machinery the exception has been handled after
     * ErrorHandler sees it.
     */
    override fun handleJobException(exception: Throwable): Boolean {
        ErrorHandler.handle(context, exception)
        return true
    }
}
