/*
 * Builds display labels for the DisplayType values marked enabled, in enum declaration order, each
 * with its first character upper-cased.
 */
package com.google.firebase

import android.content.Context
import java.util.ArrayList
import java.util.Locale

object DisplayLabels {
    @JvmStatic
    fun getEnabledTypes(): List<DisplayType> {
        val enabledMethods: MutableList<DisplayType> = ArrayList()
        for (method in DisplayType.values()) {
            if (method.isEnabled) {
                enabledMethods.add(method)
            }
        }
        return enabledMethods
    }

    /**
     * The array order matches getEnabledTypes, so an index maps back to its DisplayType.
     */
    @JvmStatic
    fun getDisplayNames(context: Context): Array<String> {
        return getEnabledTypes()
            .map { getDisplayName(it, context) }
            .toTypedArray()
    }

    @JvmStatic
    fun getDisplayName(type: DisplayType, context: Context): String {
        val displayName = context.getString(type.displayString)
        // Locale.ROOT keeps the upper-casing independent of the device locale; an empty resource
        // string is returned unchanged.
        if (displayName.isNotEmpty()) {
            return displayName[0].toString().uppercase(Locale.ROOT) + displayName.substring(1)
        }
        return displayName
    }
}
