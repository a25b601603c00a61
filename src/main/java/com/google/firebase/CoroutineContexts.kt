package com.google.firebase

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import com.google.firebase.MarkerElement
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.COROUTINE_ID
import kotlinx.coroutines.CoroutineId
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DEBUG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.UndispatchedCoroutine

private typealias CopyableElement = kotlinx.coroutines.CopyableThreadContextElement<*>
private typealias SkippedFrame = kotlinx.coroutines.DispatchedCoroutine<*>

/**
 * Creates context for the new coroutine. It installs [Dispatchers.Default] when no other dispatcher nor
 * [ContinuationInterceptor] is specified, and adds optional support for debugging facilities (when turned on).
 */
public fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    // Copyable elements are merged or copied for the child here, so the new coroutine does not
    // share them with the scope.
    val combined = mergeContexts(coroutineContext, context, checkRedundancy = true)
    // A fresh id is taken from the counter for every new context, but only while debug mode is on.
    val debug = if (DEBUG) combined + CoroutineId(COROUTINE_ID.incrementAndGet()) else combined
    // The default dispatcher is added only when no interceptor is present, so an explicitly chosen
    // dispatcher is never replaced.
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
        debug + Dispatchers.Default else debug
}

/**
 * Combines two contexts. Copyable elements of [fromScope] are merged with the element of the same key
 * from [fromScopeHasElements], or copied for the child when [checkRedundancy] is set.
 */
private fun mergeContexts(
    fromScope: CoroutineContext,
    fromScopeHasElements: CoroutineContext,
    checkRedundancy: Boolean
): CoroutineContext {
    // Both sides are scanned first so the common case of no copyable elements skips the fold
    // entirely.
    val scopeHasCopyable = hasContextElement(fromScope)
    val addedHasCopyable = hasContextElement(fromScopeHasElements)
    if (!scopeHasCopyable && !addedHasCopyable) {
        // Plain plus: on a key present in both, the element from the added context wins.
        return fromScope + fromScopeHasElements
    }
    // Elements of the added context that were not merged into an element of the scope
    var leftover = fromScopeHasElements
    // Non-copyable scope elements are passed through unchanged; copyable ones are merged or
    // copied.
    val folded = fromScope.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
        if (element !is CopyableElement) return@fold result + element
        val newElement = leftover[element.key]
        if (newElement == null) {
            result + if (checkRedundancy) element.copyForChild() else element
        } else {
            // The matched key is removed so the added element is not appended a second time below.
            leftover = leftover.minusKey(element.key)
            result + element.mergeForChild(newElement)
        }
    }
    // Copyable elements that had no counterpart in the scope are still copied, so the child never
    // shares them.
    if (addedHasCopyable) {
        leftover = leftover.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
            if (element is CopyableElement) result + element.copyForChild() else result + element
        }
    }
    // The added context's leftovers are placed last, so they override scope elements with the same
    // key.
    return folded + leftover
}

/**
 * The fold does not stop early; every element is visited even after a match.
 */
private fun hasContextElement(context: CoroutineContext): Boolean =
    context.fold(false) { result, element ->
        result || element is CopyableElement
    }

/**
 * Returns name of the coroutine from the given context.
 * The goal of this method is to support debugging facilities in the DEBUG mode only,
 * so it is a no-op in other modes.
 * Returns `null` when debugging is off or there is no [CoroutineId] element in the context.
 */
fun getCoroutineName(context: CoroutineContext): String? {
    if (!DEBUG) return null
    // Without an id there is no name, even when a CoroutineName is present.
    val coroutineId = context[CoroutineId] ?: return null
    val coroutineName = context[CoroutineName]?.name ?: "coroutine"
    // For example, id 5 with no CoroutineName gives "coroutine#5".
    return "$coroutineName#${coroutineId.id}"
}

/**
 * Walks up the caller frames and returns the first [UndispatchedCoroutine],
 * or `null` when a [SkippedFrame] or the end of the chain is reached first.
 */
internal fun findUndispatchedCaller(frame: CoroutineStackFrame): UndispatchedCoroutine<*>? {
    var current = frame
    while (true) {
        // A SkippedFrame ends the search, even if an undispatched coroutine lies beyond it.
        if (current is SkippedFrame) return null
        // The starting frame itself is never returned; the search begins at its caller.
        current = current.callerFrame ?: return null
        if (current is UndispatchedCoroutine<*>) return current
    }
}

/**
 * Saves the thread context in the undispatched caller of this continuation
 * when the context carries the undispatched key.
 */
internal fun Continuation<*>.prepareUndispatched(
    context: CoroutineContext,
    oldValue: Any?
): UndispatchedCoroutine<*>? {
    if (this !is CoroutineStackFrame) return null
    // Without the key, no frame walk happens and nothing is saved.
    if (context[MarkerElement] == null) return null
    val completion = findUndispatchedCaller(this)
    // The caller may be absent; then nothing is saved and null is returned.
    completion?.saveThreadContext(context, oldValue)
    return completion
}
