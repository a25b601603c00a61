/*
 * Hosts a screen with the toolbar installed as the action bar, its title cleared and an up arrow
 * shown. The up item triggers back navigation, while other items fall through to the superclass.
 */
package com.privetro.lichvannien.view.ui.ungdung.xemtuoisinhcon

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class XemtuoisinhconActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_xemtuoisinhcon)
        setSupportActionBar(findViewById<Toolbar>(xi0.U2))
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId

        // android.R.id.home is the item id the action bar gives the up arrow.
        return if (id == android.R.id.home) {
            super.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    }

}
