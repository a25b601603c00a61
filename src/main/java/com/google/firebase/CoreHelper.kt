/*
 * Declares an internal, open subclass of BaseHelper that adds no members.
 */
package com.google.firebase

internal open class CoreHelper : BaseHelper()
