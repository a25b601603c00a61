/*
 * Runtime exception with no message, for unexpected states.
 */
package com.google.firebase

class UnexpectedStateException : RuntimeException()
