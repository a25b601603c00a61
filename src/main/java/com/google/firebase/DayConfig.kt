/*
 * Groups a day cell's width, height, dayViewRes id and its DayBinder.
 */
package com.google.firebase

import com.kizitonwose.calendarview.ui.DayBinder

data class DayConfig(
        val width: Int,
        val height: Int,
        val dayViewRes: Int,
        val viewBinder: DayBinder<ViewWrapper>
)
