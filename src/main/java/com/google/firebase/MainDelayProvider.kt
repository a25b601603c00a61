@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.google.firebase

import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.internal.isMissing
import kotlinx.coroutines.internal.systemProp

/**
 * `MainDelayProvider` has a single purpose: it gets the [Delay] instance used for main-dispatcher delays.
 */
internal object MainDelayProvider {
    /**
     * Read once when the object is initialized, so changing the property later has no effect.
     */
    private val mainDelayEnabled = systemProp("kotlinx.coroutines.main.delay", false)

    /**
     * The main dispatcher when enabled and it is a [Delay], otherwise [DefaultDelay].
     */
    @JvmStatic
    val delay: Delay =
        if (!mainDelayEnabled) DefaultDelay
        else Dispatchers.Main.let { if (it.isMissing() || it !is Delay) DefaultDelay else it as Delay }
}
