/*
 * Declares an open internal subclass of FacadeBase that adds no members.
 */
package com.google.firebase

internal open class FacadePart : FacadeBase()
