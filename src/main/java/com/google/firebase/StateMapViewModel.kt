package com.google.firebase

class StateMapViewModel : androidx.lifecycle.q() {
    /**
     * mutableMapOf keeps insertion order and lives as long as the view model.
     */
    val stateMap = mutableMapOf<String, StoredState>()
}
