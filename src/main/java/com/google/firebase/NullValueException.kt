/*
 * Open NullPointerException subtype without a message, which other exceptions can extend.
 */
package com.google.firebase

open class NullValueException : NullPointerException()
