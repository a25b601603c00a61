/*
 * Hosts the tuvitrondoi screen. It inflates activity_tuvitrondoi, installs the layout's Toolbar as
 * the action bar with an empty title and an up arrow, and treats a tap on that arrow as back.
 */
package com.privetro.lichvannien.view.ui.ungdung.tuvitrondoi

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class TuvitrondoiActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_tuvitrondoi)
        setSupportActionBar(findViewById<Toolbar>(xi0.U2))
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up is handled as back, so the previous screen returns instead of a parent
                // activity being launched.
                super.onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
