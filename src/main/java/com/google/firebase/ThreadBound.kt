package com.google.firebase

import kotlinx.coroutines.EventLoopImplBase as DispatcherEventLoop

internal class ThreadBound(override val thread: Thread): DispatcherEventLoop() {
    /**
     * Always reports the thread given at construction, whichever thread makes the call.
     */
    fun currentThread(): Thread = thread
}
