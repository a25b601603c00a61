/*
 * Fills the month widget's container with one row per week of CalendarMonthNavigator.instance's
 * month. It reads the settings and the events between the grid's first day and the day after the
 * month ends once at the start. Each row gets seven cells from WidgetUpdater.cell. The style value
 * for each cell comes from theme.b, given the focused-week flag, whether the day is today, and its
 * weekday.
 */
package com.google.firebase

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews
import com.privetro.lichvannien.R
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters

/**
 * The month widget's days: the weeks of the navigator's month from the chosen first day, today
 * and the focused current week in their cells, the days with calendar events marked.
 */
object DayGridUpdater {
    fun updateDays(context: Context, views: RemoteViews, format: WidgetFormat) {
        val theme = ListWidgetSetting.Kind1.readValue(context)
        val firstDay = ListWidgetSetting.Kind2.readValue(context)
        val mark = context.getString(ListWidgetSetting.Kind3.readValue(context).displayString)
        val markColour = ListWidgetSetting.Kind4.readValue(context)
        val focusWeek = BooleanWidgetSetting.FocusCurrentWeekSetting.readValue(context)
        val showDeclined = BooleanWidgetSetting.ShowDeclinedEventsSetting.readValue(context)

        val month = YearMonth.of(CalendarMonthNavigator.instance.year, CalendarMonthNavigator.instance.month)
        val today = SystemTimeProvider.today()
        // The start of today's week by the chosen first day, which is compared with weekStart to
        // decide the focused week.
        val currentWeek = today.with(TemporalAdjusters.previousOrSame(firstDay))
        // For a month starting on Wednesday with Monday first, two days of the previous month lead
        // the first row.
        val start = month.atDay(1).with(TemporalAdjusters.previousOrSame(firstDay))
        val end = month.atEndOfMonth()
        // Fetched once for the whole grid. Declined events are dropped unless that setting shows
        // them.
        val events = getEventsBetween(context, start, end.plusDays(1)).filter { showDeclined || !it.isDeclined }

        var weekStart = start
        // Stops once a week starts after the month's last day, giving four to six rows.
        while (!weekStart.isAfter(end)) {
            val row = RemoteViews(context.packageName, R.layout.month_widget_row)
            for (i in 0L until 7L) {
                val day = weekStart.plusDays(i)
                val cell = theme.b(focusWeek && weekStart == currentWeek, day == today, day.dayOfWeek)
                val text = SpannableStringBuilder()
                // Days of neighbouring months still get a cell with empty text, which keeps the
                // columns aligned.
                if (YearMonth.from(day) == month) {
                    text.append(day.dayOfMonth.toString())
                    if (events.any { it.isOn(day) }) {
                        // The mark is appended only when some event falls on the day, coloured by
                        // what markColour gives for this cell.
                        text.append(mark, ForegroundColorSpan(markColour.colour(context, cell)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                row.addView(R.id.week_row, WidgetUpdater.cell(context, cell, text))
            }
            views.addView(R.id.widgetContainer, row)
            weekStart = weekStart.plusWeeks(1)
        }
    }
}
