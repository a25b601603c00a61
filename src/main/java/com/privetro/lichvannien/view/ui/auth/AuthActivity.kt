/*
 * Hosts the sign-in screens under a toolbar used as the action bar, with its built-in title
 * cleared and an up arrow shown; fragments set the visible heading through setTitleText.
 */
package com.privetro.lichvannien.view.ui.auth

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class AuthActivity : AppCompatActivity() {

    fun setTitleText(title: String) {
        findViewById<TextView>(xi0.V2).text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_auth)
        setSupportActionBar(findViewById(xi0.U2))
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow arrives as android.R.id.home and is handled the same as pressing back.
        return if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

}
