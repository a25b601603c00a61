package com.google.firebase

import kotlin.coroutines.Continuation

// Hooks around coroutine creation, resumption and suspension; they do nothing here.

public fun <T> probeCoroutineCreated(completion: Continuation<T>): Continuation<T> {
    // Returns completion unchanged, so these probes have no effect on coroutines.
    return completion
}

public fun probeCoroutineResumed(frame: Continuation<*>) {}

public fun probeCoroutineSuspended(frame: Continuation<*>) {}
