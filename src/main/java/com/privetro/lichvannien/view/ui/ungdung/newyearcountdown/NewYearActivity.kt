/*
 * Hosts the new year countdown layout under a toolbar that serves as the action bar, with an empty
 * title and an Up arrow. Pressing that arrow behaves like Back.
 */
package com.privetro.lichvannien.view.ui.ungdung.newyearcountdown

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as R_Ids
import com.privetro.lichvannien.R

/**
 * Suppresses the deprecation warning raised by the onBackPressed call below.
 */
@Suppress("DEPRECATION")
class NewYearActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE);//hide title
        setContentView(R.layout.activity_newyear)

        val toolbar = findViewById<Toolbar>(R_Ids.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // supportActionBar is nullable, so both settings are applied only when setSupportActionBar
        // has produced one.
        if (actionBar != null) {
            actionBar.setTitle("")
        }

        val homeActionBar = supportActionBar
        if (homeActionBar != null) {
            homeActionBar.setDisplayHomeAsUpEnabled(true)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
