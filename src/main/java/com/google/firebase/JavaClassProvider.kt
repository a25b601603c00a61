package com.google.firebase

/**
 * Provides access to the underlying Java class.
 */
internal interface JavaClassProvider : Marker2 {
    /**
     * Returns the underlying Java [Class] object.
     */
    fun getJavaClass(): Class<*>
}
