/*
 * Shows a screen whose toolbar serves as the action bar, with an empty title and an up arrow.
 * Tapping the up arrow runs back navigation, and every other menu item goes to the default
 * handling.
 */
package com.privetro.lichvannien.view.ui.ungdung.vankhan

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class VankhanActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_vankhan)
        setSupportActionBar(findViewById<Toolbar>(xi0.U2))
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId

        return if (id == android.R.id.home) {
            super.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    }

}
