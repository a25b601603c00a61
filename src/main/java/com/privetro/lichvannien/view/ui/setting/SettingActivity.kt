/*
 * Hosts the settings screen: it inflates the settings layout, installs the layout's Toolbar as the
 * action bar with an empty title and an up arrow, and turns that arrow into back navigation.
 */
package com.privetro.lichvannien.view.ui.setting

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class SettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_setting)
        setSupportActionBar(findViewById<Toolbar>(xi0.U2))
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onCreate arrives as android.R.id.home, and returning true
            // marks the selection as consumed.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
