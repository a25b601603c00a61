/*
 * Shows a screen built from the activity layout with no window title. The layout's toolbar becomes
 * the action bar, with an empty title and an up arrow. A tap on that arrow runs the back action,
 * and other menu items go to the superclass.
 */
package com.privetro.lichvannien.view.ui.ungdung.cunghoangdao

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class CunghoangdaoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_cughoangdao)

        setSupportActionBar(findViewById<Toolbar>(xi0.U2))
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            android.R.id.home -> {
                // The up arrow acts like the system back button, and returning true marks the item
                // as handled.
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
