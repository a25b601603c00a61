// Stand-in for the binders of the old kizitonwose CalendarView (served by no registry here): the
// app's day cells and month headers are created and bound through these; a cell's holder is the
// renamed internal ViewWrapper under the library's name ViewContainer.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth

typealias ViewContainer = com.google.firebase.ViewWrapper

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}

interface MonthHeaderFooterBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, month: CalendarMonth)
}
