/*
 * Hosts the wallpaper screen under a toolbar used as action bar, with an empty title and an Up
 * arrow. Whenever back is handled, whether from the system button or from Up, it posts a
 * JSONObject of type "load_wallpaper" to the default EventBus. Subscribers elsewhere can use that
 * event to reload the wallpaper.
 */
package com.privetro.lichvannien.view.ui.wallpaper

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import org.greenrobot.eventbus.EventBus
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R
import org.json.JSONObject

class WallpaperActivity : BaseActivity() {

    /**
     * The event is posted after the superclass has handled back, so it fires every time this
     * screen is left through back.
     */
    override fun onBackPressed() {
        super.onBackPressed()


        val jsonObject = JSONObject()

        jsonObject.put("type", "load_wallpaper")

        EventBus.getDefault().post(jsonObject)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wallpaper)


        setSupportActionBar(findViewById<Toolbar>(xi0.U2))
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)




    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up is routed through this class's onBackPressed rather than the superclass, so it
            // also posts the reload event.
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
