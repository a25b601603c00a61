// Stand-in for the model of the old kizitonwose CalendarView (com.github.kizitonwose:CalendarView,
// served by no registry here): a day cell, a month page, and the day-owner and in/out-date styles,
// which are the renamed internals in com.google.firebase under the library's names.
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

typealias DayOwner = com.google.firebase.RelativeMonth
typealias InDateStyle = com.google.firebase.MonthFilterMode
typealias OutDateStyle = com.google.firebase.wc0

/** One cell: a date and the month it belongs to on its page. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}

/** One page: the month it shows and its rows of seven days. */
data class CalendarMonth(
    val yearMonth: YearMonth,
    val weekDays: List<List<CalendarDay>>,
    val indexInSameMonth: Int,
    val numberOfSameMonth: Int
) {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}
