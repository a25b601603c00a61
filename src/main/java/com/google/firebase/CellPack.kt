package com.google.firebase

import java.time.DayOfWeek
import com.google.firebase.CellStyle as f9

data class CellPack(
    val mainLayout: Int,
    val textColour: Int,
    val weekdayBackground: Int? = null,
    val saturdayBackground: Int? = null,
    val sundayBackground: Int? = null,
) {

    fun cellForDay(dayOfWeek: DayOfWeek): f9 =
        f9(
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
