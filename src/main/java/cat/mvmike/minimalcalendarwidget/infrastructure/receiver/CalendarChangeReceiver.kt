/*
 * Redraws all widgets when the time, date, time zone or a content provider changes, since any of
 * these can change the days shown.
 */
package cat.mvmike.minimalcalendarwidget.infrastructure.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.MonthWidgetUpdater

class CalendarChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions fall through and are ignored.
        when (intent.action) {
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_DATE_CHANGED,
            Intent.ACTION_PROVIDER_CHANGED -> {
                MonthWidgetUpdater.updateAll(context)
            }
        }
    }
}
