package com.google.firebase

import androidx.lifecycle.SavedStateHandle as StoredState

class StateMapViewModel : androidx.lifecycle.ViewModel() {
    /**
     * mutableMapOf keeps insertion order and lives as long as the view model.
     */
    val stateMap = mutableMapOf<String, StoredState>()
}
