/*
 * Shows the Quan Am Linh Xam screen: it inflates activity_quanamlinhxam, sets the toolbar found by
 * id xi0.U2 as the action bar with an empty title and an up arrow, and turns a tap on that arrow
 * into a back press.
 */
package com.privetro.lichvannien.view.ui.ungdung.quanamlinhxam

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class QuanAmLinhXamActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_quanamlinhxam)
        setSupportActionBar(findViewById<Toolbar>(xi0.U2))
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Returns true only for the home item, after going back; every other item is passed to the
     * base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super@QuanAmLinhXamActivity.onBackPressed()
            return true
        }

        return super@QuanAmLinhXamActivity.onOptionsItemSelected(item)
    }
}
