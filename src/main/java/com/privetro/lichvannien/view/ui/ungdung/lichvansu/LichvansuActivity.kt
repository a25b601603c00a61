/*
 * Shows the activity_lichvansu layout under a toolbar that serves as the action bar, with an empty
 * title and an up arrow that behaves like back.
 */
package com.privetro.lichvannien.view.ui.ungdung.lichvansu

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R

class LichvansuActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_lichvansu)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarlichphongthuy))
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow goes back as the system back button would, and returning true marks
                // the item as handled.
                super.onBackPressed()
                return true;
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }
}
