/*
 * Binds the header label and both arrows to broadcasts addressed to MonthWidget. Each broadcast
 * carries one of the action strings that WidgetAction.handle matches.
 */
package com.google.firebase

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import cat.mvmike.minimalcalendarwidget.MonthWidget
import com.privetro.lichvannien.R

/** The month widget's taps: each sends the widget its action (WidgetAction). */
object WidgetSetup {
    fun prepare(context: Context, views: RemoteViews) {
        views.setOnClickPendingIntent(R.id.month_year_label, broadcast(context, WidgetAction.OPEN_CALENDAR))
        views.setOnClickPendingIntent(R.id.month_prev, broadcast(context, WidgetAction.PREVIOUS_MONTH))
        views.setOnClickPendingIntent(R.id.month_next, broadcast(context, WidgetAction.NEXT_MONTH))
    }

    /**
     * All three share request code 0 and differ only by action, which is enough for the system to
     * keep three separate PendingIntents. FLAG_IMMUTABLE stops the host from filling in the
     * intent.
     */
    private fun broadcast(context: Context, action: String) =
        PendingIntent.getBroadcast(context, 0, Intent(context, MonthWidget::class.java).setAction(action), PendingIntent.FLAG_IMMUTABLE)
}
