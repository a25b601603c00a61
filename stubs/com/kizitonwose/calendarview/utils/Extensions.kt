// Stand-in for the extensions of the old kizitonwose CalendarView (served by no registry here).
package com.kizitonwose.calendarview.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.time.LocalDate
import java.time.YearMonth

val LocalDate.yearMonth: YearMonth get() = YearMonth.of(year, month)

val YearMonth.next: YearMonth get() = plusMonths(1)

val YearMonth.previous: YearMonth get() = minusMonths(1)

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
