/*
 * Runtime exception that carries an optional message and an optional underlying cause.
 */
package com.google.firebase

class CauseWrapperException(msg: String?, cause: Throwable?) : RuntimeException(msg, cause)
