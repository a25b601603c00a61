package com.google.firebase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Useful building-block for the definition of custom scopes.
 * Check the [CoroutineScope] interface documentation for more details.
 */
internal class CoroutineScopeImpl(
    override val coroutineContext: CoroutineContext
) : CoroutineScope {
    /**
     * The text embeds the context's own toString for logging.
     */
    @Suppress("ACCIDENTAL_OVERRIDE")
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
