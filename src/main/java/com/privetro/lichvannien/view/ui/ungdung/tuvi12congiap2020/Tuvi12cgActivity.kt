/*
 * Hosts the 12-zodiac horoscope screen: a toolbar with a back arrow and a title built from the
 * "nam" year passed in the launching intent.
 */
package com.privetro.lichvannien.view.ui.ungdung.tuvi12congiap2020

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R

class Tuvi12cgActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_tuvi12cg)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Starting this activity without extras throws here. A missing "nam" key makes getInt
        // return 0.
        val extras = intent.extras!!
        val selectedNam = extras.getInt("nam")

        findViewById<TextView>(R.id.txt_toolbar_title).text =
                "Tử vi 12 con giáp năm $selectedNam"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //Back
        if (item.itemId == android.R.id.home) {
            // The toolbar's home arrow behaves like the system back button.
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
