/*
 * Wraps a throwable handler as an x10 and uses an atomic flag so that the handler fires at most
 * once.
 */
package com.google.firebase

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class g10(
    private val handler: (Throwable?) -> Unit
) : x10() {
    companion object {
        /**
         * The updater finds _invoked by its name, so that field must stay a volatile Int.
         */
        private val invokedUpdater = AtomicIntegerFieldUpdater
            .newUpdater(g10::class.java, "_invoked")
    }

    @Volatile
    private var _invoked: Int = 0

    override fun e(cause: Any?): Any? {
        // A cause that is not a Throwable makes this cast throw.
        t(cause as Throwable?)
        return Unit
    }

    override fun t(cause: Throwable?) {
        // The handler runs at most once, even if invoked concurrently
        if (invokedUpdater.compareAndSet(this, 0, 1))
            handler(cause)
    }
}
