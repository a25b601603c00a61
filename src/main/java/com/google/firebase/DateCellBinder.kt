/*
 * Creates and updates the cell view for one calendar date, using the layout, size and view binder
 * from a DayConfig. createView must run first: it inflates the day layout and wraps it in a
 * weighted FrameLayout, setting the lateinit fields that bind reads. bind then stores the date,
 * lazily creates one ViewContainer that is reused on later binds, and shows or hides the wrapper.
 * refresh re-binds the stored date.
 */
package com.google.firebase

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.firebase.DayConfig
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.inflate

/**
 * Holds the cell view of one date and binds a [CalendarDay] to it.
 */
class DateCellBinder(private val config: DayConfig) {

    /**
     * Last bound date; null means the cell is hidden.
     */
    var dateItem: CalendarDay? = null
        private set

    private var viewContainer: ViewContainer? = null
    private lateinit var containerView: FrameLayout
    private lateinit var dateView: View

    fun bind(dateItem: CalendarDay?) {
        this.dateItem = dateItem
        val viewContainer = this.viewContainer ?:
        config.viewBinder.create(dateView).also { this.viewContainer = it }

        // The date's hash becomes the view id, so an empty cell gets id 0.
        val newId = dateItem?.date?.hashCode() ?: 0

        if (containerView.id != newId) {
            containerView.id = newId
        }

        if (dateItem != null) {
            if (containerView.visibility != View.VISIBLE) {
                containerView.visibility = View.VISIBLE
            }
            config.viewBinder.bind(viewContainer, dateItem)
        } else {
            if (containerView.visibility != View.GONE) {
                containerView.visibility = View.GONE
            }
        }
    }

    fun createView(parent: LinearLayout): View {
        dateView = parent.inflate(config.dayViewRes).apply {
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = params
        }
        containerView = FrameLayout(parent.context).apply {
            // Weight 1 lets the cells in one LinearLayout row split leftover space evenly.
            layoutParams = LinearLayout.LayoutParams(config.width, config.height, 1f)
            addView(dateView)
        }
        return containerView
    }

    fun refresh() {
        bind(dateItem)
    }
}
