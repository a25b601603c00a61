package com.google.firebase

import android.content.Context
import com.privetro.lichvannien.R.string as StringResources
import java.time.DayOfWeek

/**
 * Returns the abbreviated name of the given day of the week, with its first character upper-cased.
 */
fun abbreviatedDayName(date: DayOfWeek, context: Context): String {
    // Exhaustive over DayOfWeek, so no else branch is needed and every day maps to its abbreviated
    // resource.
    val dayName = when (date) {
        DayOfWeek.MONDAY -> StringResources.monday_abb
        DayOfWeek.TUESDAY -> StringResources.tuesday_abb
        DayOfWeek.WEDNESDAY -> StringResources.wednesday_abb
        DayOfWeek.THURSDAY -> StringResources.thursday_abb
        DayOfWeek.FRIDAY -> StringResources.friday_abb
        DayOfWeek.SATURDAY -> StringResources.saturday_abb
        DayOfWeek.SUNDAY -> StringResources.sunday_abb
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
        DayOfWeek.MONDAY -> StringResources.monday
        DayOfWeek.TUESDAY -> StringResources.tuesday
        DayOfWeek.WEDNESDAY -> StringResources.wednesday
        DayOfWeek.THURSDAY -> StringResources.thursday
        DayOfWeek.FRIDAY -> StringResources.friday
        DayOfWeek.SATURDAY -> StringResources.saturday
        DayOfWeek.SUNDAY -> StringResources.sunday
    }
    // Same rule as the abbreviated form: only the first character changes case.
    return context.getString(dayName).replaceFirstChar {
        it.uppercase()
    }
}
