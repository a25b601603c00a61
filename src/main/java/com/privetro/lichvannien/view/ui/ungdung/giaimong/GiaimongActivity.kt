/*
 * Hosts the screen inflated from activity_giaimong. Its toolbar becomes the action bar with a
 * blank title and an up arrow, and selecting that arrow performs a back press.
 */
package com.privetro.lichvannien.view.ui.ungdung.giaimong

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as R_Ids
import com.privetro.lichvannien.R

class GiaimongActivity : BaseActivity() {

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requesting the feature after setContentView would make Android throw, so this call must
        // stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_giaimong)

        val toolbar = findViewById<Toolbar>(R_Ids.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("")
         supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The home id is consumed here and reported as handled; any other id is delegated to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        var handled: Boolean = false
        when (item.itemId) {
           android.R.id.home -> {
                super.onBackPressed()
                handled = true
            }
            else -> {
                handled = super.onOptionsItemSelected(item)
            }
        }

        return handled;
    }

}
