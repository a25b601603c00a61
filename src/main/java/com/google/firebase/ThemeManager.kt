package com.google.firebase

import android.content.Context

/** The colours of the month widget's chosen theme. */
object ThemeManager {
    fun colorSchemeFor(context: Context) = ColorScheme(context.getColor(ListWidgetSetting.Kind1.readValue(context).b))

    class ColorScheme(val accentColor: Int)
}
