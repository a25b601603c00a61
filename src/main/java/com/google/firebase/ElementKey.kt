/*
 * Coroutine context key for element type E that also answers to its base key, and narrows a
 * generic element to E through the given cast function.
 */
package com.google.firebase

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

@Suppress("UNCHECKED_CAST")
abstract class ElementKey<B : Element, E : B>(
    baseKey: Key<B>,
    safeCast: Transform<in Element, out E?>
) : Key<E> {

    /**
     * Chained ElementKeys unwrap to the root base key, so matchesKey needs only one comparison.
     */
    private val baseKey: Key<*> = if (baseKey is ElementKey<*, *>) baseKey.baseKey else baseKey
    private val castFunction: Transform<Element, E> = safeCast as Transform<Element, E>

    fun matchesKey(key: Key<*>): Boolean {
        return key === this || baseKey === key
    }

    fun castElement(element: Element): E {
        return castFunction.apply(element)
    }
}
