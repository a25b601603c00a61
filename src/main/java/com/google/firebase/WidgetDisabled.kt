package com.google.firebase

import android.content.Context

/** The last month widget is gone: the next one starts again at the current month. */
object WidgetDisabled {
    fun handle(context: Context) {
        CalendarMonthNavigator.instance.month = 0
        CalendarMonthNavigator.instance.year = 0
    }
}
