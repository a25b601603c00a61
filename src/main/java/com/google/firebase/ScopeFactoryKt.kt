/*
 * Builds a CoroutineScope and adds a new Job when the given context has none.
 */
package com.google.firebase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun createScope(context: CoroutineContext): CoroutineScope =
    CoroutineScopeImpl(if (context[Job] == null) context + Job() else context)
