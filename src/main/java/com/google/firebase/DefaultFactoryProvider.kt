/*
 * Provides a FactoryProvider whose createFactory returns a new DefaultFactory on each call.
 */
package com.google.firebase

open class DefaultFactoryProvider : FactoryProvider() {
    override fun createFactory(): Factory = DefaultFactory()

}
