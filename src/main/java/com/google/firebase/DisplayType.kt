package com.google.firebase

import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.privetro.lichvannien.R

/** The colours of the month widget's event mark; the device's own accent exists from Android 12 on. */
enum class DisplayType(@StringRes val displayString: Int, private val sinceSdk: Int = 0) {
    TEXT(R.string.mark_colour_text),
    ACCENT(R.string.mark_colour_accent),
    SYSTEM(R.string.mark_colour_system, Build.VERSION_CODES.S);

    val isEnabled: Boolean get() = SystemTimeProvider.sdkVersion() >= sinceSdk

    fun colour(context: Context, cell: CellStyle): Int = when (this) {
        TEXT -> context.getColor(cell.textColour)
        ACCENT -> ThemeManager.colorSchemeFor(context).accentColor
        SYSTEM -> context.getColor(android.R.color.system_accent1_500)
    }
}
