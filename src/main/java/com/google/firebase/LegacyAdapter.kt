/*
 * Declares an open subclass of LockFreeBase with no members of its own.
 */
package com.google.firebase

internal open class LegacyAdapter : LockFreeBase()
