package com.google.firebase

internal class ThreadBound(private val thread: Thread): DispatcherEventLoop() {
    /**
     * Always reports the thread given at construction, whichever thread makes the call.
     */
    override fun currentThread(): Thread = thread
}
