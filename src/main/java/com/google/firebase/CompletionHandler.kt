/*
 * Abstract list node that is also a Throwable-to-Unit Transform, with an onException hook.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.google.firebase

public abstract class CompletionHandler : kotlinx.coroutines.internal.LockFreeLinkedListNode(), Transform<Throwable, Unit> {
    abstract fun onException(exception: Throwable)
}
