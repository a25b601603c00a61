/*
 * Runs a callback with this context at once when already on the main looper, otherwise posts it to
 * MainExecutor.handler.
 */
package com.google.firebase

import android.content.Context
import android.os.Looper

private val errorHandler: Transform<Throwable, Unit> = StackTracePrinter.instance

fun Context.runOnMainThread(f: Transform<in Context, Unit>) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f.apply(this)
    } else {
        MainExecutor.handler.post({
            f.apply(this)
        })
    }
}
