package com.google.firebase

import kotlin.coroutines.CoroutineContext

/**
 * A callback that is resumed with a result and carries a context.
 */
public interface ResumableCallback<in T> {
    /**
     * Context carried by the callback, available to whoever resumes it.
     */
    public val context: CoroutineContext

    public fun resume(result: Any?)
}
