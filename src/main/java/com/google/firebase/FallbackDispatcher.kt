package com.google.firebase

import kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher

/**
 * Open subclass of SchedulerCoroutineDispatcher with no members of its own.
 */
internal open class FallbackDispatcher :  SchedulerCoroutineDispatcher()
