/*
 * Acts as the identity coroutine context: lookups find nothing, folding returns the initial value,
 * and adding another context returns that context.
 */
package com.google.firebase

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * Coroutine context that has no elements.
 */
public object EmptyContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0
    /**
     * Deserialization resolves back to the single object instance, so identity checks stay valid.
     */
    private fun readResolve(): Any = EmptyContext

    override fun <E : Element> get(key: Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: Key<*>): CoroutineContext = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
