package com.google.firebase

/**
 * The scope SequenceBuilderIterator yields through (the stdlib's SequenceScope, whose constructor is
 * internal to it): [yieldValue] hands one value to the iterator and suspends until it is taken.
 */
abstract class YieldScope<in T> {
    abstract suspend fun yieldValue(t: T)
}
