package com.google.firebase

/**
 * Declares nothing itself; concrete subclasses supply whatever le requires.
 */
abstract class s30 : le
