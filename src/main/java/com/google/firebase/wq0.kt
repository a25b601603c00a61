/*
 * Open internal subclass of vq0 that adds nothing, so it can be extended further.
 */
package com.google.firebase

internal open class wq0 : vq0()
