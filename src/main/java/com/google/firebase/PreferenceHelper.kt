package com.google.firebase

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Access to the app's default shared preferences.
 */
object PreferenceHelper {

    fun defaultPrefs(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Generic extension function that stores [value] under [key]; null is stored as a string.
     */
    fun <T> SharedPreferences.putPreference(key: String, value: T) {
        // Each call opens its own editor and saves it with apply, which writes asynchronously.
        with(edit()) {
            // Types not listed, such as Double, throw instead of being stored.
            when (value) {
                null, is String -> putString(key, value as String?)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                else -> throw UnsupportedOperationException("Not yet implemented")
            }.apply()
        }
    }
}
