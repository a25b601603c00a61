package com.google.firebase

import android.content.Context
import android.util.TypedValue
import android.widget.RemoteViews
import com.privetro.lichvannien.R

/** Writes text into the month widget's views. */
object WidgetUpdater {

    /** The header: its text, colour and size (textSize sp scaled by relativeSize). */
    fun update(context: Context, views: RemoteViews, text: String, colour: Int, relativeSize: Float, textSize: Float) {
        views.setTextViewText(R.id.month_year_label, text)
        views.setTextColor(R.id.month_year_label, colour)
        views.setTextViewTextSize(R.id.month_year_label, TypedValue.COMPLEX_UNIT_SP, textSize * relativeSize)
    }

    /** One cell of the grid in its style. */
    fun cell(context: Context, style: CellStyle, text: CharSequence): RemoteViews =
        RemoteViews(context.packageName, style.layout).apply {
            setTextViewText(style.id, text)
            setTextColor(style.id, context.getColor(style.textColour))
            style.background?.let { setInt(style.id, "setBackgroundResource", it) }
        }
}
