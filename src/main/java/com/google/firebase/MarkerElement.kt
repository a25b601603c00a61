package com.google.firebase

import kotlin.coroutines.CoroutineContext

// Context element that serves as its own key
internal object MarkerElement : CoroutineContext.Element, CoroutineContext.Key<MarkerElement> {
    /**
     * Because the key is the element itself, a lookup by MarkerElement finds this object.
     */
    override val key: CoroutineContext.Key<*> get() = this
}
