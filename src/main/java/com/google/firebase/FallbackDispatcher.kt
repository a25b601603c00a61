package com.google.firebase

import kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher as DefaultDispatcher

/**
 * Open subclass of DefaultDispatcher with no members of its own.
 */
internal open class FallbackDispatcher :  DefaultDispatcher()
