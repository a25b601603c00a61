/*
 * Hosts the activity_tuoixongdat layout with the U2 toolbar as its action bar, showing an empty
 * title and an up arrow that goes back the same way the system back button does.
 */
package com.privetro.lichvannien.view.ui.ungdung.tuoixongdat

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class TuoixongdatActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_tuoixongdat)
        setSupportActionBar(findViewById<Toolbar>(xi0.U2))
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow arrives as android.R.id.home; any other item falls through to the default
        // handling.
        if (id == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
