/*
 * Binds each calendar cell view to its day and turns a tap into a new selection. DayViewHolder
 * looks up the cell's text, container and two marker views once, and the fragment's binder fills
 * them and sets day. The click listener hands the holder to onDayClick, which updates the
 * fragment's selectedDate, redraws the affected cells, updates DayActivity's date text and
 * broadcasts the date on the event bus.
 */
package com.privetro.lichvannien.view.ui.day

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.model.CalendarDay
import com.privetro.lichvannien.R.id as xi0
import com.kizitonwose.calendarview.CalendarView

// Selects the tapped day, refreshes the old and new cells and shows the date in the activity.
private fun onDayClick(fragment: DayDetailTopFragment, holder: DayViewHolder, view: View) {
    val oldDate = fragment.selectedDate
    fragment.selectedDate = holder.day.date
    fragment.requireView().findViewById<CalendarView>(xi0.q1).notifyDayChanged(holder.day)

    // Tapping the already selected day makes oldDate equal the new date, so the same cell is
    // simply refreshed twice.
    if (oldDate != null) {
        fragment.requireView().findViewById<CalendarView>(xi0.q1).notifyDateChanged(oldDate)
    }



    // The hosting activity must be a DayActivity; any other host makes this cast throw
    // ClassCastException.
    val activity: DayActivity = fragment.activity as DayActivity

    activity.showDate(
        holder.day.date.dayOfMonth,
        holder.day.date.monthValue,
        holder.day.date.year,
    )
    fragment.postDateChange(holder.day.date)
}

class DayViewHolder(
    private val fragment: DayDetailTopFragment,
    view: View
) : ViewContainer(view) {
    val dayText: TextView = view.findViewById(xi0.r1)
    val lunarText: TextView = view.findViewById(xi0.E4)
    val container: LinearLayout = view.findViewById(xi0.l2)
    val markerA: View = view.findViewById(xi0.U6)
    val markerB: View = view.findViewById(xi0.T6)
    /**
     * The binder assigns this on every bind, and onDayClick reads it to learn which date was
     * tapped.
     */
    lateinit var day: CalendarDay

    init {
        view.setOnClickListener { view -> onDayClick(fragment, this, view) }
    }
}
