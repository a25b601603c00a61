// Stand-in for the page generation of the old kizitonwose CalendarView (served by no registry
// here): the months from the first to the last, cut into pages of at most maxRowCount weeks,
// either month by month (with boundaries) or as one run of weeks (without).
package com.kizitonwose.calendarview.model

import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import java.time.DayOfWeek
import java.time.YearMonth

internal object MonthConfig {

    fun generate(
        startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek, maxRowCount: Int,
        inDateStyle: InDateStyle, outDateStyle: OutDateStyle, hasBoundaries: Boolean
    ): List<CalendarMonth> {
        val pages = mutableListOf<CalendarMonth>()
        if (hasBoundaries) {
            var month = startMonth
            while (month <= endMonth) {
                val inDates = inDateStyle == InDateStyle.ALL_MONTHS ||
                    (inDateStyle == InDateStyle.FIRST_MONTH && month == startMonth)
                val weeks = weeksOf(month, firstDayOfWeek, inDates, outDateStyle)
                addPages(pages, month, weeks.chunked(maxRowCount))
                month = month.next
            }
        } else {
            val days = mutableListOf<CalendarDay>()
            if (inDateStyle != InDateStyle.NONE) days += inDates(startMonth, firstDayOfWeek)
            var month = startMonth
            while (month <= endMonth) {
                days += (1..month.lengthOfMonth()).map { CalendarDay(month.atDay(it), DayOwner.THIS_MONTH) }
                month = month.next
            }
            val weeks = days.chunked(7).toMutableList()
            if (outDateStyle != OutDateStyle.NONE) weeks[weeks.lastIndex] = withOutDates(weeks.last())
            for (chunk in weeks.chunked(maxRowCount)) {
                val first = chunk.first().first { it.owner == DayOwner.THIS_MONTH }
                pages += CalendarMonth(YearMonth.from(first.date), chunk, 0, 1)
            }
        }
        return pages
    }

    private fun addPages(pages: MutableList<CalendarMonth>, month: YearMonth, chunks: List<List<List<CalendarDay>>>) {
        chunks.forEachIndexed { index, weeks -> pages += CalendarMonth(month, weeks, index, chunks.size) }
    }

    /** The month's weeks; out-dates end the last row, and END_OF_GRID adds rows up to six. */
    private fun weeksOf(month: YearMonth, firstDayOfWeek: DayOfWeek, inDates: Boolean, outDateStyle: OutDateStyle): List<List<CalendarDay>> {
        val leading = inDates(month, firstDayOfWeek)
        val days = (if (inDates) leading else emptyList()) +
            (1..month.lengthOfMonth()).map { CalendarDay(month.atDay(it), DayOwner.THIS_MONTH) }
        // without in-dates the first row is short: it ends on the same weekday as with them
        val firstRow = 7 - if (inDates) 0 else leading.size
        val weeks = mutableListOf(days.take(firstRow))
        weeks += days.drop(firstRow).chunked(7)
        if (outDateStyle == OutDateStyle.NONE) return weeks
        weeks[weeks.lastIndex] = withOutDates(weeks.last())
        while (outDateStyle == OutDateStyle.END_OF_GRID && weeks.size < 6) {
            val last = weeks.last().last().date
            weeks += (1..7L).map { CalendarDay(last.plusDays(it), DayOwner.NEXT_MONTH) }
        }
        return weeks
    }

    /** The days of the previous month that fill the first row before the 1st. */
    private fun inDates(month: YearMonth, firstDayOfWeek: DayOfWeek): List<CalendarDay> {
        val count = (month.atDay(1).dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        val previous = month.previous
        return (count downTo 1).map { CalendarDay(previous.atEndOfMonth().minusDays(it - 1L), DayOwner.PREVIOUS_MONTH) }
    }

    private fun withOutDates(week: List<CalendarDay>): List<CalendarDay> {
        val last = week.last().date
        return week + (1..(7 - week.size).toLong()).map { CalendarDay(last.plusDays(it), DayOwner.NEXT_MONTH) }
    }
}
