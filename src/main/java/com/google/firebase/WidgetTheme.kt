package com.google.firebase

import android.content.Context
import android.widget.RemoteViews
import com.privetro.lichvannien.R

/** The theme chosen in the widget settings, drawn as the widget's background at the chosen transparency. */
enum class WidgetTheme {
    CURRENT;

    fun applyTo(context: Context, views: RemoteViews) {
        views.setImageViewResource(R.id.widget_background, ListWidgetSetting.Kind1.readValue(context).a)
        views.setInt(R.id.widget_background, "setImageAlpha", SettingBase.SeekBarSetting.readValue(context).computeAlpha(AlphaLevel.COMPLETE))
    }
}
