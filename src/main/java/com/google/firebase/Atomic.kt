/*
 * Two kotlinx Symbol markers, exposed as static fields of class Atomic.
 */
@file:JvmName("Atomic")

package com.google.firebase

import kotlinx.coroutines.internal.Symbol

@JvmField
val NO_DECISION: Any = Symbol("NO_DECISION")
@JvmField
val RETRY_ATOMIC: Any = Symbol("RETRY_ATOMIC")
