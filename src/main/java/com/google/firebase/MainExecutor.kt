package com.google.firebase

import android.os.Handler
import android.os.Looper

/** The main thread's handler, which runOnMainThread posts to from other threads. */
object MainExecutor {
    val handler = Handler(Looper.getMainLooper())
}
