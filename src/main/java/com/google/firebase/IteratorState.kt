package com.google.firebase

/**
 * Private to this file, so no other file can name these states.
 */
private enum class IteratorState { Ready, NotReady, Done, Failed }
