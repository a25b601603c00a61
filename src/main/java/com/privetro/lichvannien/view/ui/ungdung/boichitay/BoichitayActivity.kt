/*
 * Hosts the palm-reading screen. onCreate sets up the window, the layout and the toolbar, in that
 * order, and onOptionsItemSelected turns the toolbar's Up button into a back press.
 */
package com.privetro.lichvannien.view.ui.ungdung.boichitay

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class BoichitayActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because window features can only be requested
        // before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_boichitay)
        setSupportActionBar(findViewById<Toolbar>(xi0.U2))
        supportActionBar?.title = ""

        // Show the Up button in the action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // This ID represents the Home or Up button.
                super.onBackPressed()
                // Returning true marks the Up event as handled, so it is not passed on to the
                // superclass.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
