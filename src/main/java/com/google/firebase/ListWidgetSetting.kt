package com.google.firebase

import android.content.Context
import java.time.DayOfWeek

/**
 * A month-widget setting chosen from a list. Entries (labels) and entry values (the values' names)
 * are parallel; the stored entry value is the one shown and kept when the settings open.
 */
sealed class ListWidgetSetting<E>(key: String, defaultValue: E, private val values: List<E>) :
    SettingBase<E>(key, defaultValue) {

    abstract fun getEntries(context: Context): Array<String>

    fun getEntryValues(): Array<String> = values.map { it.toString() }.toTypedArray()

    fun getDefaultValue(context: Context): String =
        preferences(context).getString(preferenceKey(), null) ?: defaultValue().toString()

    fun readValue(context: Context): E = getDefaultValue(context).let { stored -> values.first { it.toString() == stored } }

    /** The theme: background, colours and cells. */
    object Kind1 : ListWidgetSetting<MonthWidgetTheme>("WIDGET_THEME", MonthWidgetTheme.DARK, MonthWidgetTheme.values().toList()) {
        override fun getEntries(context: Context) = getEntryValues()
    }

    /** The first day of the week: the week header and the grid start on it. */
    object Kind2 : ListWidgetSetting<DayOfWeek>("WIDGET_FIRST_DAY_OF_WEEK", DayOfWeek.MONDAY, DayOfWeek.values().toList()) {
        override fun getEntries(context: Context) = dayNames(context)
    }

    /** The mark after the number of a day with calendar events. */
    object Kind3 : ListWidgetSetting<DisplayStringEnum>("WIDGET_EVENT_MARK", DisplayStringEnum.DOT, DisplayStringEnum.values().toList()) {
        override fun getEntries(context: Context) = allDisplayStrings(context)
    }

    /** The colour of that mark, among the colours this device offers. */
    object Kind4 : ListWidgetSetting<DisplayType>("WIDGET_EVENT_MARK_COLOUR", DisplayType.ACCENT, DisplayLabels.getEnabledTypes()) {
        override fun getEntries(context: Context) = DisplayLabels.getDisplayNames(context)
    }
}
