/*
 * Turns a broadcast's action into one step: the label opens the home screen at
 * SystemTimeProvider.utcInstant(), and each arrow moves the shared CalendarMonthNavigator by one
 * month, then calls MonthWidgetUpdater.updateAll.
 */
package com.google.firebase

import android.content.Context

/** The month widget's own broadcasts: open the app, or show the previous or next month. */
object WidgetAction {
    const val OPEN_CALENDAR = "com.privetro.lichvannien.widget.OPEN_CALENDAR"
    const val PREVIOUS_MONTH = "com.privetro.lichvannien.widget.PREVIOUS_MONTH"
    const val NEXT_MONTH = "com.privetro.lichvannien.widget.NEXT_MONTH"

    /**
     * A null or unlisted action matches no branch and is ignored.
     */
    fun handle(context: Context, action: String?) {
        when (action) {
            OPEN_CALENDAR -> HomeNavigator.openHome(context, SystemTimeProvider.utcInstant())
            PREVIOUS_MONTH -> {
                CalendarMonthNavigator.instance.prevMonth()
                MonthWidgetUpdater.updateAll(context)
            }
            NEXT_MONTH -> {
                CalendarMonthNavigator.instance.nextMonth()
                MonthWidgetUpdater.updateAll(context)
            }
        }
    }
}
