/*
 * Holds restored saved-state bundles for keyed entries and writes their current state back out.
 * restoreIfNeeded pulls the bundle stored under KEY from the SavedStateRegistry once.
 * consumeRestoredState hands out and removes one entry per key. saveState combines whatever is
 * still unconsumed with fresh state from each entry in the view model's stateMap. registry and
 * viewModelLazy are lateinit and must be assigned before any of these methods run.
 */
package com.google.firebase

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

private typealias LazyValue = Lazy<Any?>

class SavedStateBundleProvider : SavedStateRegistry.SavedStateProvider {
    private lateinit var registry: SavedStateRegistry
    private var restored = false
    private var savedBundle: Bundle? = null
    private lateinit var viewModelLazy: LazyValue

    private val viewModel: StateMapViewModel
        get() = viewModelLazy.value as StateMapViewModel

    override fun saveState(): Bundle {
        val outState = Bundle()
        // Unconsumed restored entries are copied first, so an entry from stateMap with the same
        // key replaces them.
        if (savedBundle != null) {
            outState.putAll(savedBundle)
        }
        for ((key, value) in viewModel.stateMap) {
            val bundle = value.savedStateProvider().saveState()
            // This compares against the shared Bundle.EMPTY instance. Bundle does not override
            // equals, so only that instance is skipped, and a newly created empty bundle is still
            // stored.
            if (bundle != Bundle.EMPTY) {
                outState.putBundle(key, bundle)
            }
        }
        // Resetting the flag makes the next restoreIfNeeded read from the registry again.
        restored = false
        return outState
    }

    /** Returns the restored state stored under [key] and removes it from the restored bundle. */
    fun consumeRestoredState(key: String): Bundle? {
        restoreIfNeeded()
        // Each key is returned once, and a second call for it gets null. After the last key is
        // removed, savedBundle becomes null.
        val result = if (savedBundle != null) savedBundle!!.getBundle(key) else null
        if (savedBundle != null) {
            savedBundle!!.remove(key)
        }
        if (savedBundle != null && savedBundle!!.isEmpty()) {
            savedBundle = null
        }
        return result
    }

    fun restoreIfNeeded() {
        if (!restored) {
            savedBundle = registry.consumeRestoredStateForKey(KEY)
            restored = true
            // makes sure the view model has been created
            viewModel
        }
    }

    companion object {
        private const val KEY = "androidx.lifecycle.internal.SavedStateHandlesProvider"
    }

}
