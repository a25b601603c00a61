/*
 * Holds a nullable Store reference that only this object can assign.
 */
package com.google.firebase

object GlobalStore {
    var instance: Store? = null
        private set
}
