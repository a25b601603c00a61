package com.google.firebase

import android.content.Context
import cat.mvmike.minimalcalendarwidget.infrastructure.activity.PermissionsActivity

/** The first month widget is placed: ask for the calendar if it may not be read yet. */
object WidgetEnabled {
    fun handle(context: Context) {
        if (!EventProvider.hasPermission(context)) {
            PermissionsActivity.start(context)
        }
    }
}
