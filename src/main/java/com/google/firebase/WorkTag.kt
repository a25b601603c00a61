package com.google.firebase

/**
 * Attaches a [tag] to a [workSpecId].
 */
internal class WorkTag(val tag: String, val workSpecId: String)
