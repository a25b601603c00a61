/*
 * Hosts the zodiac-secrets screens. It uses a layout whose own toolbar becomes the action bar,
 * with no title text and an up arrow that behaves like the system back button.
 */
package com.privetro.lichvannien.view.ui.ungdung.bimat12cunghoangdao

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class BimatcunghoangdaoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_bimatcunghoangdao)

        val toolbar: Toolbar = findViewById(xi0.U2)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow pops back exactly like the back key rather than going to a declared
            // parent activity.
            super.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
