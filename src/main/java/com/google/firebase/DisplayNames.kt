/*
 * Turns DisplayStringEnum resource strings into display text with the first character uppercased,
 * for one value or for every enum value in declaration order.
 */
@file:JvmName("DisplayNames")

package com.google.firebase

import android.content.Context
import java.util.Locale

fun DisplayStringEnum.capitalizedDisplayString(context: Context): String {
    val string = context.getString(displayString)
    // Empty strings are returned unchanged, since string[0] would throw.
    return if (string.isNotEmpty()) {
        string[0].toString().uppercase(Locale.ROOT) + string.substring(1)
    } else {
        string
    }
}

fun allDisplayStrings(context: Context): Array<String> {
    return DisplayStringEnum.values().map { it.capitalizedDisplayString(context) }.toTypedArray()
}
