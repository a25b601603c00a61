/*
 * Builds the widget's month-and-year header and hands it to WidgetUpdater with the theme's accent
 * color. updateWidget first labels the current system month. If CalendarMonthNavigator already
 * holds a positive month and year, those replace it. Otherwise today's month and year are stored
 * there, so the first call seeds the navigator and later calls follow it. Month labels come from
 * string resources, with the first character upper-cased.
 */
package com.google.firebase

import android.content.Context
import android.widget.RemoteViews
import com.privetro.lichvannien.R
import java.time.Instant
import java.time.LocalDate
import java.time.Month
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

object WidgetDateUpdater {
    /**
     * Tháng dương, dùng tháng dương lịch và hiển thị theo kiểu chữ
     */
    private fun monthNameFor(now: Instant, zone: ZoneId, context: Context): String {
        // The month is read in the given zone, so the label follows the local date rather than the
        // UTC one.
        val resId = when (now.atZone(zone).month) {
            Month.JANUARY -> R.string.anh_nuoc
            Month.FEBRUARY -> R.string.anh_o
            Month.MARCH -> R.string.anh_phap
            Month.APRIL -> R.string.anh_quoc
            Month.MAY -> R.string.anh_sa
            Month.JUNE -> R.string.anh_y
            Month.JULY -> R.string.anh_duc
            Month.AUGUST -> R.string.anh_tay
            Month.SEPTEMBER -> R.string.an_do
            Month.OCTOBER -> R.string.an_do1
            Month.NOVEMBER -> R.string.anh_tau
            Month.DECEMBER -> R.string.anh_anh
        }
        var month = context.getString(resId)
        // Only the first character is upper-cased, using Locale.ROOT; an empty string is returned
        // as is, which keeps month[0] from throwing.
        if (month.isNotEmpty()) month = month[0].toString().uppercase(Locale.ROOT) + month.substring(1)
        return month
    }

    private fun monthNameFromIndex(now: Instant, monthIndex: Int, context: Context): String {
        // The index is 1-based like Month values; anything outside 1..12, such as 0 or 13, falls
        // back to the first resource.
        val resId = when (monthIndex) {
            1 -> R.string.anh_nuoc
            2 -> R.string.anh_o
            3 -> R.string.anh_phap
            4 -> R.string.anh_quoc
            5 -> R.string.anh_sa
            6 -> R.string.anh_y
            7 -> R.string.anh_duc
            8 -> R.string.anh_tay
            9 -> R.string.an_do
            10 -> R.string.an_do1
            11 -> R.string.anh_tau
            12 -> R.string.anh_anh
            else -> R.string.anh_nuoc
        }
        var month = context.getString(resId)
        if (month.isNotEmpty()) month = month[0].toString().uppercase(Locale.ROOT) + month.substring(1)
        return month
    }

    private fun formatYear(now: Instant, zone: ZoneId): String {
        // The year is formatted in the given zone, so the local year is shown, not the UTC year.
        return DateTimeFormatter.ofPattern("yyyy").withLocale(Locale.ENGLISH).withZone(zone).format(now)
    }

    /**
     * Cập nhật tiêu đề tháng và năm của widget
     */
    fun updateWidget(context: Context, widgetRemoteView: RemoteViews, format: WidgetFormat) {
        val now = SystemTimeProvider.utcInstant()
        val zone = SystemTimeProvider.systemZone()

        var dateString = format.format(monthNameFor(now, zone, context))
        var yearString = formatYear(now, zone)

        val colorScheme = ThemeManager.colorSchemeFor(context)

        // Ngày hôm nay dương
        val today = LocalDate.now()
        today.dayOfMonth
        val todayMonth = today.monthValue
        val todayYear= today.year
        // Both values must be positive to be used; zero or less on either one counts as unset, and
        // today's month and year are written in instead.
        if (CalendarMonthNavigator.instance.month > 0 && CalendarMonthNavigator.instance.year > 0) {
            val calendarMonth = CalendarMonthNavigator.instance.month
            val calendarYear = CalendarMonthNavigator.instance.year
            dateString = format.format(monthNameFromIndex(now, calendarMonth, context))
            yearString = "$calendarYear"
        } else {
            CalendarMonthNavigator.instance.month = todayMonth
            CalendarMonthNavigator.instance.year = todayYear
        }

        // The header is the formatted month, one space, then the year.
        val headerString = "$dateString $yearString"
        WidgetUpdater.update(context, widgetRemoteView, headerString, colorScheme.accentColor, 0.6f, 1.0f * format.size())
    }
}
