package com.google.firebase

import kotlin.coroutines.CoroutineContext as ExecutionContext

// Context element that serves as its own key
internal object MarkerElement : ExecutionContext.Element, ExecutionContext.Key<MarkerElement> {
    /**
     * Because the key is the element itself, a lookup by MarkerElement finds this object.
     */
    override val key: ExecutionContext.Key<*> get() = this
}
