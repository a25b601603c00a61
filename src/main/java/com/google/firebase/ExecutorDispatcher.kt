/*
 * Abstract coroutine dispatcher that is also Closeable; its key casts an element to this type, or
 * gives null.
 */
package com.google.firebase

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Coroutine dispatcher that can be closed.
 */
public abstract class ExecutorDispatcher : CoroutineDispatcher(), Closeable {

    public companion object Key : ElementKey<CoroutineDispatcher, ExecutorDispatcher>(CoroutineDispatcher, { it as? ExecutorDispatcher })
}
