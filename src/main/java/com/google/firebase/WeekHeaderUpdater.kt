package com.google.firebase

import android.content.Context
import android.widget.RemoteViews
import com.privetro.lichvannien.R

/** The month widget's week header: the seven short day names from the chosen first day on. */
object WeekHeaderUpdater {
    fun updateHeader(context: Context, views: RemoteViews, format: WidgetFormat) {
        val theme = ListWidgetSetting.Kind1.readValue(context)
        val firstDay = ListWidgetSetting.Kind2.readValue(context)
        val row = RemoteViews(context.packageName, R.layout.month_widget_row)
        for (i in 0L until 7L) {
            val day = firstDay.plus(i)
            row.addView(R.id.week_row, WidgetUpdater.cell(context, theme.c(day), abbreviatedDayName(day, context)))
        }
        views.addView(R.id.widgetContainer, row)
    }
}
