package com.google.firebase

import android.appwidget.AppWidgetManager
import android.content.Context

/** The header format that a widget's reported size asks for; null while the host has reported none. */
object WidgetOptions {
    fun instance(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int): WidgetFormat? =
        appWidgetManager.getAppWidgetOptions(appWidgetId)
            ?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            ?.takeIf { it > 0 }
            ?.let { WidgetFormat(it) }
}
