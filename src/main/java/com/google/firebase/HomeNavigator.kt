/*
 * Starts HomeActivity from any Context and shows a short toast when no activity matches the
 * intent.
 */
package com.google.firebase

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.privetro.lichvannien.R
import com.privetro.lichvannien.view.ui.HomeActivity
import java.time.Instant

object HomeNavigator {
    fun openHome(context: Context, startTime: Instant) {
        try {
            Intent(
                context,
                HomeActivity::class.java
            ).apply {
                // NEW_TASK lets startActivity work when the context is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        } catch (e: ClassNotFoundException) {
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException shows the toast; ClassNotFoundException is caught
            // with no action.
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}
