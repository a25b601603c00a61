package com.google.firebase

import java.util.concurrent.locks.LockSupport

abstract class wo : uo() {
    protected abstract fun A0(): Thread

    /**
     * Unparks the thread returned by [A0] if invoked from another thread.
     */
    protected fun C0() {
        val thread = A0()
        // Unparking is skipped on the returned thread itself, since that thread is already
        // running.
        if (Thread.currentThread() !== thread) {
            j.a()
            LockSupport.unpark(thread)
        }
    }

    protected open fun B0(timeMillis: Long, task: vo.a) {
        mi.g.N0(timeMillis, task)
    }
}
