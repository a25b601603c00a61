package com.google.firebase

import android.content.Context

sealed class BooleanWidgetSetting(
    private val key: String,
    private val defaultValue: Boolean
) : SettingBase<Boolean>(key, defaultValue) {

    override fun preferenceKey() = key

    /**
     * Reads from the widget preferences under this setting's key, falling back to the default when unset.
     */
    fun readValue(context: Context): Boolean {
        val store = preferences(context)
        return store.getBoolean(preferenceKey(), getDefault())
    }

    fun getDefault(): Boolean = defaultValue

    /**
     * Both widget settings default to false until stored otherwise.
     */
    object ShowDeclinedEventsSetting : BooleanWidgetSetting("WIDGET_SHOW_DECLINED_EVENTS", false)

    object FocusCurrentWeekSetting : BooleanWidgetSetting("WIDGET_FOCUS_ON_CURRENT_WEEK", false)
}
