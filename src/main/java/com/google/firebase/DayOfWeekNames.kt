package com.google.firebase

import android.content.Context
import com.privetro.lichvannien.R
import java.time.DayOfWeek

/**
 * Returns the abbreviated name of the given day of the week, with its first character upper-cased.
 */
fun abbreviatedDayName(date: DayOfWeek, context: Context): String {
    // Exhaustive over DayOfWeek, so no else branch is needed and every day maps to its abbreviated
    // resource.
    val dayName = when (date) {
        DayOfWeek.MONDAY -> R.string.monday_abb
        DayOfWeek.TUESDAY -> R.string.tuesday_abb
        DayOfWeek.WEDNESDAY -> R.string.wednesday_abb
        DayOfWeek.THURSDAY -> R.string.thursday_abb
        DayOfWeek.FRIDAY -> R.string.friday_abb
        DayOfWeek.SATURDAY -> R.string.saturday_abb
        DayOfWeek.SUNDAY -> R.string.sunday_abb
    }
    // Only the first character is upper-cased, e.g. "mon" becomes "Mon"; an empty string comes
    // back unchanged.
    return context.getString(dayName).replaceFirstChar {
        it.uppercase()
    }
}

/**
 * Order follows DayOfWeek.values(), so index 0 is Monday and index 6 is Sunday.
 */
fun dayNames(context: Context): Array<String> {
    val days = DayOfWeek.values()
    return days.map { dayName(it, context) }.toTypedArray()
}

/**
 * Returns the full name of the given day of the week, with its first character upper-cased.
 */
fun dayName(date: DayOfWeek, context: Context): String {
    val dayName = when (date) {
        DayOfWeek.MONDAY -> R.string.monday
        DayOfWeek.TUESDAY -> R.string.tuesday
        DayOfWeek.WEDNESDAY -> R.string.wednesday
        DayOfWeek.THURSDAY -> R.string.thursday
        DayOfWeek.FRIDAY -> R.string.friday
        DayOfWeek.SATURDAY -> R.string.saturday
        DayOfWeek.SUNDAY -> R.string.sunday
    }
    // Same rule as the abbreviated form: only the first character changes case.
    return context.getString(dayName).replaceFirstChar {
        it.uppercase()
    }
}
