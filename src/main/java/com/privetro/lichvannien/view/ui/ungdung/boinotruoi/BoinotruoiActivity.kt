/*
 * Hosts a screen with a toolbar used as the action bar, with its title blanked and an up arrow
 * shown. Tapping that arrow calls the inherited onBackPressed rather than any parent navigation.
 */
package com.privetro.lichvannien.view.ui.ungdung.boinotruoi

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class BoinotruoiActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_boinotruoi)

        val toolbar = findViewById<Toolbar>(xi0.U2)
        setSupportActionBar(toolbar)

        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow reports android.R.id.home, and returning true marks the tap as handled so
        // the base class does not process it again.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
