/*
 * A ValueHolder whose value may be null, with no members of its own.
 */
package com.google.firebase

interface ValueTask<V> : ValueHolder<V?> {
}
