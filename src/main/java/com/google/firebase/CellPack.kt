/*
 * Builds a CellStyle for a given day from one shared layout and text colour, plus a background
 * picked by whether the day is Saturday, Sunday or a weekday.
 */
package com.google.firebase

import java.time.DayOfWeek
import com.google.firebase.CellStyle

data class CellPack(
    val mainLayout: Int,
    val textColour: Int,
    val weekdayBackground: Int? = null,
    val saturdayBackground: Int? = null,
    val sundayBackground: Int? = null,
) {

    /**
     * Monday to Friday share weekdayBackground, and an unset background stays null in the result.
     */
    fun cellForDay(dayOfWeek: DayOfWeek): CellStyle =
        CellStyle(
            layout = mainLayout,
            textColour = textColour,
            background =
                when (dayOfWeek) {
                    DayOfWeek.SATURDAY -> saturdayBackground
                    DayOfWeek.SUNDAY -> sundayBackground
                    else -> weekdayBackground
                }
        )
}
