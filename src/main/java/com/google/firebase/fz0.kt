/*
 * Creates a thread that runs the given block, applies only the options passed in, and starts it
 * unless start is false.
 */
@file:JvmName("fz0")

package com.google.firebase

public fun startThread(
        start: Boolean = true,
        isDaemon: Boolean = false,
        contextClassLoader: ClassLoader? = null,
        name: String? = null,
        priority: Int = -1,
        block: () -> Unit
): Thread {
    val thread = object : Thread() {
        public override fun run() {
            block()
        }
    }
    if (isDaemon) thread.setDaemon(true)
    // Priority -1, or any value below 1, keeps the thread's inherited priority.
    if (priority > 0) thread.setPriority(priority)
    if (name != null) thread.setName(name)
    if (contextClassLoader != null) thread.setContextClassLoader(contextClassLoader)
    // Settings come before starting, because setDaemon fails on a live thread.
    if (start) thread.start()
    return thread
}
