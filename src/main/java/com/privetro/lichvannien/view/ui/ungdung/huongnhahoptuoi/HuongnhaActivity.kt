/*
 * Shows a screen that hosts the house-direction detail layout under a toolbar whose title is blank
 * and which has an up arrow. Pressing that arrow behaves like the back button.
 */
package com.privetro.lichvannien.view.ui.ungdung.huongnhahoptuoi

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class HuongnhaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_huongnha)
        // Toolbar
        this.setSupportActionBar(findViewById<Toolbar>(xi0.U2))
        val actionBar = supportActionBar
        actionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * For the up arrow, the method returns true after handling it. Every other item is passed to
     * the superclass, and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                this.onBackPressed()
            }
            else -> handled = super.onOptionsItemSelected(item)
        }
        return handled
    }


}
