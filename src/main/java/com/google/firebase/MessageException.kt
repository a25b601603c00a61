/*
 * Unchecked exception whose constructors take either no arguments or an optional message.
 */
package com.google.firebase

class MessageException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
}
