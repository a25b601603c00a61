/*
 * Receives the home-screen widget's system broadcasts and passes each to a handler object. Resizes
 * and update requests go to MonthWidgetUpdater, and enabling or disabling goes to WidgetEnabled or
 * WidgetDisabled. Every broadcast's action string also goes to WidgetAction. Each override calls
 * its superclass first.
 */
package cat.mvmike.minimalcalendarwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.MonthWidgetUpdater
import com.google.firebase.WidgetAction
import com.google.firebase.WidgetDisabled
import com.google.firebase.WidgetEnabled

/**
 * Entry point for widget broadcasts.
 * Handles widget lifecycle events and broadcasts.
 */
class MonthWidget : AppWidgetProvider() {

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, id: Int, newOptions: Bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, id, newOptions)
        // Only the resized widget's id is redrawn here, while onUpdate passes the whole id array.
        MonthWidgetUpdater.updateWidget(context, appWidgetManager, id, true)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        WidgetDisabled.handle(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        WidgetEnabled.handle(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // super.onReceive first dispatches standard widget broadcasts to the other callbacks in
        // this class, so for those broadcasts WidgetAction runs after them.
        WidgetAction.handle(context, intent.action)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        MonthWidgetUpdater.updateWidgets(context, appWidgetManager, appWidgetIds)
    }
}
