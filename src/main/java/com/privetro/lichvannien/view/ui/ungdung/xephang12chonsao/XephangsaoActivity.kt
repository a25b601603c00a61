/*
 * Shows the star ranking screen inside a toolbar-based action bar that has an empty title and an
 * Up arrow. Pressing Up calls the superclass back handling directly, which closes the screen the
 * same way the system Back button does.
 */
package com.privetro.lichvannien.view.ui.ungdung.xephang12chonsao

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class XephangsaoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this call has to stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_xephangsao)

        setSupportActionBar(findViewById<Toolbar>(xi0.U2))
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow arrives as android.R.id.home because setDisplayHomeAsUpEnabled(true)
            // was set in onCreate.
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
