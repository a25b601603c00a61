/*
 * Asks the user for calendar read access. onStart presets a canceled result and issues the
 * request. The callback switches to OK and redraws all widgets only when that one permission is
 * granted. The activity then always finishes.
 */
package cat.mvmike.minimalcalendarwidget.infrastructure.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.google.firebase.MonthWidgetUpdater

class PermissionsActivity : Activity() {

    companion object Launcher {
        private const val PERMISSIONS_REQUEST_READ_CALENDAR = 225

        fun start(context: Context) {
            context.startActivity(
                Intent(context, PermissionsActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun hasGrantedPermissions(grantResults: IntArray): Boolean {
        // An empty results array, as happens when the request is interrupted, counts as denied.
        return grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (isReadCalendarRequest(requestCode)) {
            if (hasGrantedPermissions(grantResults)) {
                setResult(RESULT_OK)
                MonthWidgetUpdater.updateAll(this)
            }
        }

        // Finishes even for an unrelated request code, leaving the canceled result set in onStart.
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Preset so that every path that finishes without a grant reports RESULT_CANCELED.
        setResult(RESULT_CANCELED)
        ActivityCompat.requestPermissions(this, arrayOf<String?>(Manifest.permission.READ_CALENDAR), PERMISSIONS_REQUEST_READ_CALENDAR)
    }

    private fun isReadCalendarRequest(requestCode: Int): Boolean {
        return requestCode == PERMISSIONS_REQUEST_READ_CALENDAR
    }
}
