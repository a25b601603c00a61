/*
 * Open internal subclass of ContinuationHelperBase with no members of its own.
 */
package com.google.firebase

internal open class ContinuationHelper : ContinuationHelperBase()
