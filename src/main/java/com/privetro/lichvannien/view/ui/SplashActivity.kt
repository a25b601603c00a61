/*
 * Shows a full-screen splash and switches to HomeActivity after one second. onCreate applies the
 * app's calligraphy typeface to two text views and fills in the current year. It then posts the
 * delayed switch, records the launch time and an incremented launch counter in the default
 * preferences, and asks PremiumManager to load. The preference writes and the load call run at
 * once in onCreate, before the delayed switch fires.
 */
package com.privetro.lichvannien.view.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.PremiumManager
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import java.util.Date

class SplashActivity : AppCompatActivity() {

    /**
     * If starting or finishing throws, the error is printed and the start is tried once more
     * without finishing. A second failure is only printed.
     */
    private fun startHomeActivity(splashActivity: SplashActivity) {
        try {
            splashActivity.startActivity(Intent(splashActivity, HomeActivity::class.java))
            splashActivity.finish()
        }catch (ex: Exception){
            ex.printStackTrace()
            try {
                splashActivity.startActivity(Intent(splashActivity, HomeActivity::class.java))
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
    }

    fun showCurrentYear(){
        val date = Date()
        val day = date.date
        val month = date.month
        // Date.year counts from 1900, so 125 becomes 2025; at 2020 or earlier the layout's own
        // text stays.
        val year = date.year + 1900

        if (year > 2020) findViewById<TextView>(xi0.o3).text = "$year"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_splash)

        val appNameView = findViewById<TextView>(xi0.n3)
        appNameView.typeface = LichVanNienApp.instance.thuphapTypeface
        findViewById<TextView>(xi0.o3).typeface = LichVanNienApp.instance.thuphapTypeface

        showCurrentYear()

        val ctx = this
        // A no-argument Handler posts to the looper of the calling thread, here the main thread.
        Handler().postDelayed({
            startHomeActivity(ctx)
        }, 1000)

        val appPreferences: SharedPreferences = PreferenceHelper.defaultPrefs(this)
        appPreferences.putPreference(
            "last_open",
            System.currentTimeMillis()
        )
        // Reads the stored count with 0 as default, so the first launch stores 1.
        appPreferences.putPreference(
            "open_count",
            appPreferences.getInt(
                "open_count", 0
            ) + 1
        )
        PremiumManager.instance.load()
    }


}
