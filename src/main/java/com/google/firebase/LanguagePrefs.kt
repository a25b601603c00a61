/*
 * Reads the app's chosen language code, stored as a String under "lang" in
 * PreferenceHelper.defaultPrefs, and falls back to the device locale's ISO language code.
 */
package com.google.firebase

import android.content.Context
import java.util.Locale

object LanguagePrefs {
    @JvmStatic
    fun language(ctx: Context): String {
        val defaultValue: String = Locale.getDefault().language
        // The when matches String::class, so the value comes from getString, with the locale's
        // code (for example "en") as the default.
        return when (String::class) {
            String::class -> PreferenceHelper.defaultPrefs(ctx).getString("lang", defaultValue)
            Int::class -> PreferenceHelper.defaultPrefs(ctx).getInt("lang", defaultValue as? Int ?: -1)
            Boolean::class -> PreferenceHelper.defaultPrefs(ctx).getBoolean("lang", defaultValue as? Boolean ?: false)
            Float::class -> PreferenceHelper.defaultPrefs(ctx).getFloat("lang", defaultValue as? Float ?: -1f)
            Long::class -> PreferenceHelper.defaultPrefs(ctx).getLong("lang", defaultValue as? Long ?: -1L)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as String
    }
}
