package com.google.firebase

/**
 * Internal, so AbstractIterator beside it can name these states.
 */
internal enum class IteratorState { Ready, NotReady, Done, Failed }
