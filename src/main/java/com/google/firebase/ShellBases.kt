package com.google.firebase

/*
 * The bases and parameter types that the empty shells beside them name (BaseSubclass,
 * DefaultFactoryProvider, GlobalStore, NanoClock, ResultListener, StringListProvider, ValueTask,
 * rv0, w8, wq0). No library has them under these names, and nothing calls them, so each is only
 * the members its shell uses.
 */

open class DefaultRoomDatabase

interface Factory

class DefaultFactory : Factory

abstract class FactoryProvider {
    abstract fun createFactory(): Factory
}

interface Store

interface ValueHolder<T>

interface ListStyle

interface ResultCallback

abstract class LongTimeSource {
    abstract fun currentNanos(): Long
}

open class qv0

open class vq0

abstract class x8

interface sa0
