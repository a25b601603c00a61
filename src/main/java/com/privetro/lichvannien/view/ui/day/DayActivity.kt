/*
 * Shows one day's screen. onCreate lays out the view and installs the toolbar as an action bar
 * with an empty title and an up arrow. It then writes the day, month and year from the launching
 * intent's extras into a text view as "d-m-y" through showDate, which stays public so the day-cell
 * click handler can replace the text later. Pressing the up arrow goes through the back-press
 * path.
 */
package com.privetro.lichvannien.view.ui.day

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class DayActivity : BaseActivity() {
    fun showDate(ngay: Int, thang: Int, nam: Int) {
        findViewById<TextView>(xi0.V2).text = "$ngay-$thang-$nam"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_day)

        val toolbar: Toolbar = findViewById(xi0.U2)
        setSupportActionBar(toolbar)

        val ab = supportActionBar
        if (ab != null) {
            ab.setTitle("")
        }

        val ab1 = supportActionBar
        if (ab1 != null) {
            ab1.setDisplayHomeAsUpEnabled(true)
        }

        val intent = intent
        val extras = intent.extras

        // The extras bundle must exist or the !! throws. Any missing key reads as 0, so absent
        // keys produce "0-0-0".
        showDate(
            extras!!.getInt("ngay", 0),
            extras.getInt("thang", 0),
            extras.getInt("nam", 0)
        )

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
