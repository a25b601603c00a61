/*
 * Mirrors the somo activity for the activity_tuoixaynha layout. A toolbar becomes the action bar
 * with no title and an up arrow, and that arrow triggers a back press.
 */
package com.privetro.lichvannien.view.ui.ungdung.tuoixaynha

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class TuoixaynhaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before setContentView, since window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_tuoixaynha)

        setSupportActionBar(findViewById<Toolbar>(xi0.U2))
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var res = false
        // Home is the up arrow. Returning true marks it handled, and other items go to the base
        // implementation.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            res = true
        } else res = super.onOptionsItemSelected(item)

        return res
    }

}
