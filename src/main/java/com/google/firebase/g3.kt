@file:JvmName("g3")

package com.google.firebase

import kotlinx.coroutines.internal.Symbol as ax0

/**
 * Each marker is its own instance, labelled by its string.
 */
@JvmField
val NO_DECISION: Any = ax0("NO_DECISION")
@JvmField
val RETRY_ATOMIC: Any = ax0("RETRY_ATOMIC")
