/*
 * Declares an open internal class with no members, usable as a base.
 */
package com.google.firebase

internal open class EmptyHolder
