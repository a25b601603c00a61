/*
 * Builds a horizontal row of seven day cells and binds a week of days to them. createView must run
 * before bindDays, because bindDays reads the lateinit container.
 */
package com.google.firebase

import android.view.View
import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarDay

class WeekRowView(dayConfig: DayConfig) {
    private val dayViews: List<DateCellBinder> = (1..7).map { DateCellBinder(dayConfig) }
    private lateinit var container: LinearLayout

    fun getDayViews(): List<DateCellBinder> = dayViews

    fun createView(parent: LinearLayout): View {
        val rowLayout = LinearLayout(parent.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
            // The weight sum equals the cell count, which is 7.
            weightSum = dayViews.size.toFloat()
        }
        dayViews.forEach { binder ->
            rowLayout.addView(binder.createView(rowLayout))
        }
        container = rowLayout
        return container
    }

    fun bindDays(daysOfWeek: List<CalendarDay>) {
        // An empty list hides the whole row.
        container.visibility = if (daysOfWeek.isEmpty()) View.GONE else View.VISIBLE
        for ((index, binder) in dayViews.withIndex()) {
            // A shorter list binds null to the remaining cells; for example, three days leave
            // cells 3 to 6 with null.
            val data = daysOfWeek.getOrNull(index)
            binder.bind(data)
        }
    }
}
