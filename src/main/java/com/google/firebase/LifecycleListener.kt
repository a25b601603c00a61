/*
 * Callbacks for the start, pause and destroy lifecycle events.
 */
package com.google.firebase

interface LifecycleListener {
    fun onStart()
    fun onDestroy()
    fun onPause()
}
