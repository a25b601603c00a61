package com.google.firebase

import com.google.firebase.ErrorReportingJob as hu0
import kotlin.coroutines.CoroutineContext as ce
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope as le
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

internal class g30(
    context: ce,
    start: suspend le.() -> Unit
) : hu0(context, false) {
    /**
     * Built once here, so every onStart() call passes this same continuation.
     */
    private val continuation = start.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        continuation.startCoroutineCancellable(this)
    }
}
