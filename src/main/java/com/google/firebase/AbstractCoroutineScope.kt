package com.google.firebase

import kotlinx.coroutines.CoroutineScope

/**
 * Declares nothing itself; concrete subclasses supply whatever CoroutineScope requires.
 */
abstract class AbstractCoroutineScope : CoroutineScope
