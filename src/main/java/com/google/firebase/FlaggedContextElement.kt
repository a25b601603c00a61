/*
 * A coroutine context element that carries a mutable enabled flag and is found in a context by its
 * companion Key.
 */
package com.google.firebase

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FlaggedContextElement : AbstractCoroutineContextElement(Key) {
    @JvmField
    var enabled = false

    companion object Key : CoroutineContext.Key<FlaggedContextElement>
}
