/*
 * ViewModel that holds a mutable map from string keys to SavedStateHandle instances.
 */
package com.google.firebase

import androidx.lifecycle.SavedStateHandle

class StateMapViewModel : androidx.lifecycle.ViewModel() {
    val stateMap = mutableMapOf<String, SavedStateHandle>()
}
