package com.google.firebase

/**
 * Creates a [Lazy] whose value is computed once, under a lock, on first access.
 */
internal object LazyFactory
{

    // No lock is passed, so each returned instance locks on itself.
    fun <T> lazy(initializer: () -> T): Lazy<T> = SafeLazy(initializer)
}
