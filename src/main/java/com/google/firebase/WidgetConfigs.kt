package com.google.firebase

import android.content.Context

/** Where each month widget's header format is kept (its width, in the widget preferences). */
enum class WidgetConfigs(val store: Store) {
    SHARED(Store());

    class Store {
        fun apply(context: Context, format: WidgetFormat, appWidgetId: Int) {
            SettingBase.preferences(context).edit().putInt(widthKey(appWidgetId), format.width).apply()
        }

        /** The format last stored for the widget, or the one for the provider's own size. */
        fun createLegacyConfig(context: Context, appWidgetId: Int) =
            WidgetFormat(SettingBase.preferences(context).getInt(widthKey(appWidgetId), WidgetFormat.DEFAULT_WIDTH))

        private fun widthKey(appWidgetId: Int) = "WIDGET_WIDTH_$appWidgetId"
    }
}
