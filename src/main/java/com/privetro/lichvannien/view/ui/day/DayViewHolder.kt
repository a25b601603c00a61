package com.privetro.lichvannien.view.ui.day

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.firebase.r51
import com.google.firebase.s7
import com.google.firebase.xi0
import com.kizitonwose.calendarview.CalendarView

// Selects the tapped day, refreshes the old and new cells and shows the date in the activity.
private fun onDayClick(fragment: DayDetailTopFragment, holder: DayViewHolder, view: View) {
    val oldDate = fragment.selectedDate
    // selectedDate is set before h and g run, so the binder's background check already sees the
    // new date.
    fragment.selectedDate = holder.day.b()
    fragment.requireView().findViewById<CalendarView>(xi0.q1).h(holder.day)

    // On the first tap there is no previous date to refresh.
    if (oldDate != null) {
        fragment.requireView().findViewById<CalendarView>(xi0.q1).g(oldDate)
    }



    // The host must be a DayActivity, or this cast throws.
    val activity: DayActivity = fragment.getLifecycleActivity() as DayActivity

    activity.showDate(
        holder.day.b().B(),
        holder.day.b().F(),
        holder.day.b().H(),
    )
    fragment.postDateChange(holder.day.b())
}

class DayViewHolder(
    private val fragment: DayDetailTopFragment,
    view: View
) : r51(view) {
    val dayText: TextView = view.findViewById(xi0.r1)
    val lunarText: TextView = view.findViewById(xi0.E4)
    val container: LinearLayout = view.findViewById(xi0.l2)
    val markerA: View = view.findViewById(xi0.U6)
    val markerB: View = view.findViewById(xi0.T6)
    /**
     * Assigned by the day binder; reading it before a bind throws.
     */
    lateinit var day: s7

    init {
        view.setOnClickListener { view -> onDayClick(fragment, this, view) }
    }
}
