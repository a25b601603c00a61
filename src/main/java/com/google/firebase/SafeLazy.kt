/*
 * Computes a lazy value at most once with double-checked locking. The volatile cache is first read
 * without the lock. Only on a miss is the lock taken and the cache checked again before the
 * initializer runs. Serialization writes an already-initialized wrapper holding the value, which
 * forces computation first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.firebase

import java.io.Serializable

internal class SafeLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var cachedValue: Any? = UNINITIALIZED_VALUE

    private val lock = lock ?: this

    private fun writeReplace(): Any = InitializedLazyImpl(value)

    override fun isInitialized(): Boolean = cachedValue !== UNINITIALIZED_VALUE

    override val value: T
        get() {
            val _v1 = cachedValue
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }
            return synchronized(lock) {
                val _v2 = cachedValue
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val initializerFunction = initializer!!
                    val __v3 = initializerFunction.invoke()
                    cachedValue = __v3
                    // Clearing the initializer frees whatever it captured. If the initializer
                    // throws, this line is never reached, so the next access retries.
                    initializer = null
                    __v3
                }
            }
        }

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
