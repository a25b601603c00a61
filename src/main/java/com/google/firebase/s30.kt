package com.google.firebase

import kotlinx.coroutines.CoroutineScope as le

/**
 * Declares nothing itself; concrete subclasses supply whatever le requires.
 */
abstract class s30 : le
