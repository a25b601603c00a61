package com.google.firebase

import android.content.Context
import android.content.SharedPreferences

/**
 * A month-widget setting, stored under its key in the widget's own preferences: the file that
 * ConfigurationActivity edits.
 */
abstract class SettingBase<E>(private val name: String, private val defaultValue: E) {

    open fun preferenceKey(): String = name

    protected fun defaultValue(): E = defaultValue

    /** The widget background's transparency in percent (the seek bar). */
    object SeekBarSetting : SettingBase<Transparency>("WIDGET_TRANSPARENCY", Transparency(20)) {
        fun readValue(context: Context) =
            Transparency(preferences(context).getInt(preferenceKey(), defaultValue().percentage))
    }

    companion object {
        private const val PREFERENCES = "mincal_prefs"

        fun preferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    }
}

val SettingBase<*>.key: String get() = preferenceKey()
