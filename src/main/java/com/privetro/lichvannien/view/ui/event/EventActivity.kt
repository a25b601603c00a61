/*
 * Hosts an event screen whose toolbar holds save, delete and exit icons, and
 * updateButtonVisibility chooses which of them shows. Save and delete do no work here: they post a
 * JsonObject with a "mode" property on the default EventBus, where any registered JsonObject
 * subscriber receives it. The exit icon asks for confirmation and then logs out by clearing the
 * default preferences and opening AuthActivity. Back navigation closes the screen directly when
 * the launching intent carries a positive "id".
 */
package com.privetro.lichvannien.view.ui.event

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import org.greenrobot.eventbus.EventBus
import com.google.firebase.PreferenceHelper
import com.google.gson.JsonObject
import com.privetro.lichvannien.R
import com.privetro.lichvannien.view.ui.auth.AuthActivity

class EventActivity : BaseActivity() {

    /**
     * commit() writes the cleared preferences synchronously, before the toast and the switch to
     * AuthActivity. This activity itself is not finished here.
     */
    fun logout() {
        PreferenceHelper.defaultPrefs(this)
                .edit()
                .clear()
                .commit()
        Toast.makeText(
            this,
            "Đăng xuất thành công",
            Toast.LENGTH_LONG
        )
                .show()
        val intent = Intent(
            this,
            AuthActivity::class.java
        )
        startActivity(intent)
    }

    fun setToolbarTitle(
        title: String
    ) {
        // The safe call leaves the title unchanged if the layout has no text_title view.
        val titleTextView = findViewById<TextView>(R.id.text_title)
        titleTextView?.text = title
    }

    // 0: no button, 1: delete, 2: save, 3: exit
    fun updateButtonVisibility(visibility: Int) {
        // Each accepted value shows at most one of the three icons. Any value outside 0 to 3
        // matches no branch and leaves the current visibility as it is.
        if (visibility == 0) {
            this.findViewById<ImageView>(R.id.btn_delete_event).visibility = View.GONE
            this.findViewById<ImageView>(R.id.btn_save_event).visibility = View.GONE
            this.findViewById<ImageView>(R.id.btn_exit_event).visibility = View.GONE
        }
        if (visibility == 1) {
            this.findViewById<ImageView>(R.id.btn_delete_event).visibility = View.VISIBLE
            this.findViewById<ImageView>(R.id.btn_save_event).visibility = View.GONE
            this.findViewById<ImageView>(R.id.btn_exit_event).visibility = View.GONE
        }
        if (visibility == 2) {
            this.findViewById<ImageView>(R.id.btn_delete_event).visibility = View.GONE
            this.findViewById<ImageView>(R.id.btn_save_event).visibility = View.VISIBLE
            this.findViewById<ImageView>(R.id.btn_exit_event).visibility = View.GONE
        }
        if (visibility == 3) {
            this.findViewById<ImageView>(R.id.btn_delete_event).visibility = View.GONE
            this.findViewById<ImageView>(R.id.btn_save_event).visibility = View.GONE
            this.findViewById<ImageView>(R.id.btn_exit_event).visibility = View.VISIBLE
        }
    }

    /**
     * The positive button leads to logout through onLogoutConfirmed; the negative button has no
     * listener, so it only dismisses the dialog.
     */
    fun showLogoutDialog() {
        AlertDialog.Builder(this)
                .setTitle("Thoát tài khoản")
                .setMessage("Bạn thật sự muốn thoát tài khoản này?")
                .setPositiveButton(
                    android.R.string.yes,
                    DialogInterface.OnClickListener { dialog, which ->
                        this.onLogoutConfirmed(
                            dialog,
                            which
                        )
                    }
                )
                .setNegativeButton(
                    android.R.string.no,
                    null
                )
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
    }

    private fun onLogoutConfirmed(
        dialog: DialogInterface,
        which: Int
    ) {
        logout()
    }

    /**
     * Fire-and-forget: nothing here waits for or checks any handling of the posted event, and the
     * delete handler below works the same way with "delete".
     */
    private fun onSaveClicked(view: View) {
        val obj = JsonObject()
        obj.addProperty(
            "mode",
            "save"
        )
        EventBus.getDefault()
                .post(obj)
    }

    private fun onDeleteClicked(view: View) {
        val obj = JsonObject()
        obj.addProperty(
            "mode",
            "delete"
        )
        EventBus.getDefault()
                .post(obj)
    }

    private fun onLogoutClicked(view: View) {
        showLogoutDialog()
    }

    /**
     * A missing "id" extra reads as 0, so only an intent with a positive id finishes the activity
     * directly; every other case uses the default back handling.
     */
    override fun onBackPressed() {
        if (intent != null && intent.extras != null) {
            val extras = intent.extras!!
            if (extras.getInt(
                    "id",
                    0
                ) > 0
            ) {
                finish()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_event)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The action bar's own title is cleared, so the visible title comes only from text_title
        // through setToolbarTitle.
        val bar = supportActionBar
        bar?.setTitle("")

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<ImageView>(R.id.btn_save_event)
                .setOnClickListener { view -> this.onSaveClicked(view) }
        findViewById<ImageView>(R.id.btn_delete_event)
                .setOnClickListener { view -> this.onDeleteClicked(view) }
        findViewById<ImageView>(R.id.btn_exit_event)
                .setOnClickListener { view -> this.onLogoutClicked(view) }
    }

    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean {
        val result: Boolean
        val id = item.itemId
        if (id == android.R.id.home) {
            // The toolbar's up arrow calls super.onBackPressed directly, so it skips the "id"
            // check in the override above.
            super.onBackPressed()
            result = true
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }
}
