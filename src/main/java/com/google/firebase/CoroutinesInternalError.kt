/*
 * An Error subclass whose one constructor passes message and cause on.
 */
package com.google.firebase

class CoroutinesInternalError: Error {
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
