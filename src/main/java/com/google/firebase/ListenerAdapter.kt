/*
 * Open internal subclass of BaseListenerAdapter that adds no members.
 */
package com.google.firebase

internal open class ListenerAdapter : BaseListenerAdapter()
