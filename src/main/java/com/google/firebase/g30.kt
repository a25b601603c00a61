package com.google.firebase

internal class g30(
    context: ce,
    start: st<le, rd<Unit>, Any?>
) : hu0(context, false) {
    /**
     * Built once here, so every X() call passes this same continuation.
     */
    private val continuation = d10.a(start, this, this)

    override fun X() {
        b9.b(continuation, this)
    }
}
