/*
 * Redraws the month calendar home-screen widgets. updateAll looks up every widget id registered
 * for MonthWidget and hands the ids to updateWidgets, which calls updateWidget once per id. On API
 * 26 (Android 8.0) and later, each widget gets a fresh RemoteViews that setup, theme, date, week
 * header and day grid steps fill in that order from one config, and it is pushed in a single
 * update. Older versions get an emptied legacy layout instead.
 */
package com.google.firebase

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import cat.mvmike.minimalcalendarwidget.MonthWidget
import com.privetro.lichvannien.R

object MonthWidgetUpdater {
    /**
     * useSavedConfig defaults to false, which makes every widget use a legacy config rather than
     * its saved options.
     */
    fun updateAll(context: Context, useSavedConfig: Boolean = false) {
        val widget = ComponentName(context, MonthWidget::class.java)
        val manager = AppWidgetManager.getInstance(context)
        val ids = manager.getAppWidgetIds(widget)
        updateWidgets(context, manager, ids, useSavedConfig)
    }
    fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager, ids: IntArray, useSavedConfig: Boolean = false) {
        ids.forEach { appWidgetId ->
            updateWidget(context, appWidgetManager, appWidgetId, useSavedConfig)
        }
    }
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, useSavedConfig: Boolean) {
        val osVersion = android.os.Build.VERSION.SDK_INT
        Log.e("OS-VERSION", osVersion.toString())
        // Below API 26, only the emptied legacy layout is pushed and none of the helpers below
        // run.
        if (osVersion < Build.VERSION_CODES.O) {
            val views = RemoteViews(context.packageName, WidgetLayouts.legacyWidget)
            views.removeAllViews(R.id.widgetContainer)
            appWidgetManager.updateAppWidget(appWidgetId, views)
            return
        }
        val views = RemoteViews(context.packageName, WidgetLayouts.monthWidget)
        views.removeAllViews(R.id.widgetContainer)
        WidgetSetup.prepare(context, views)
        // With useSavedConfig, the widget's saved options are used and also written to the shared
        // store. If no options exist for this id, or useSavedConfig is false, a legacy config is
        // created instead.
        val config = if (useSavedConfig) {
            WidgetOptions.instance(context, appWidgetManager, appWidgetId)
                ?.also { WidgetConfigs.SHARED.store.apply(context, it, appWidgetId) }
                ?: WidgetConfigs.SHARED.store.createLegacyConfig(context, appWidgetId)
        } else {
            WidgetConfigs.SHARED.store.createLegacyConfig(context, appWidgetId)
        }
        WidgetTheme.CURRENT.applyTo(context, views)
        WidgetDateUpdater.updateWidget(context,views,config)
        WeekHeaderUpdater.updateHeader(context, views, config)
        DayGridUpdater.updateDays(context,views,config)

        // All changes reach the widget host in this one call, after every helper has modified
        // views.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
