/*
 * Hosts a screen whose toolbar is used as the action bar, with an empty title and an Up arrow.
 * Tapping that arrow runs the back action instead of Up navigation.
 */
package com.privetro.lichvannien.view.ui.ungdung.cunghoangdaovatinhyeu

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class CunghoangdaovatinhyeuActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView; requesting a window feature after content is set
        // throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_cunghoangdaovatinhyeu)
        val toolbar = findViewById<Toolbar>(xi0.U2)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var isHandled = false
        // The Up arrow reports the id android.R.id.home. It is handled as a back press and true is
        // returned, while every other item falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed()
            isHandled = true
        }
        if (!isHandled) {
            return super.onOptionsItemSelected(item)
        }
        return isHandled
    }
}
