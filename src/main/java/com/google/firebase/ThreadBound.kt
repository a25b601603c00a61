/*
 * An event loop bound to the thread passed in, which currentThread also returns.
 */
package com.google.firebase

import kotlinx.coroutines.EventLoopImplBase

internal class ThreadBound(override val thread: Thread): EventLoopImplBase() {
    fun currentThread(): Thread = thread
}
