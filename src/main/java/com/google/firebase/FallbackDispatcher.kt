package com.google.firebase

/**
 * Open subclass of DefaultDispatcher with no members of its own.
 */
internal open class FallbackDispatcher :  DefaultDispatcher()
