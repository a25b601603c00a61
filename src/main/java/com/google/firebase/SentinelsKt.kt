/*
 * Declares two named marker symbols for use as sentinel values.
 */
package com.google.firebase

import kotlinx.coroutines.internal.Symbol

// Marker symbols.
internal val REMOVED_TASK: Symbol = Symbol("REMOVED_TASK")

internal val CLOSED_EMPTY: Symbol = Symbol("CLOSED_EMPTY")
