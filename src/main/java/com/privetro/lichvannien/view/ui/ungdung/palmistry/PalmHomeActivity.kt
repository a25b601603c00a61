/*
 * Palm-reading home screen that shows ads when they are enabled and opens PalmCaptureActivity from
 * its click handler. onCreate enables the up button, attaches the click listener, refreshes remote
 * config when the last check is older than a day, and sets fonts. When PremiumManager reports ads
 * enabled, it also loads a native ad into a frame and loads an interstitial. The click shows that
 * interstitial and starts the capture screen from its callback. Config values go into default
 * shared preferences under fixed keys, together with the time of the last successful check.
 */
package com.privetro.lichvannien.view.ui.ungdung.palmistry

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.loadAdMobNative
import com.google.firebase.loadInterstitial
import com.google.firebase.showInterstitial
import com.google.firebase.PremiumManager
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository

class PalmHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_palm_home)

        // The !! throws if the theme supplies no action bar; the up button enabled here is handled
        // in onOptionsItemSelected.
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)

        findViewById<Button>(xi0.F).setOnClickListener {
            onPalmButtonClick(it)
        }

        fetchConfigIfStale()

        setupTypefaces()

        val appSettings = PremiumManager.instance
        if (appSettings.isAdsEnabled()) {
            val nativeAdId = appSettings.getNativeAdId()
            val adFrameLayout = findViewById<FrameLayout>(xi0.v1)
            loadAdMobNative(this, nativeAdId, adFrameLayout)
        }
        if (appSettings.isAdsEnabled()) {
            // Loaded here during onCreate, ahead of the showInterstitial call in onPalmButtonClick
            // that uses the same ad id.
            loadInterstitial(this, appSettings.getInterstitialAdId())
        }
    }

    private fun onPalmButtonClick(view: View?) {
        // The capture screen is started from the callback passed to showInterstitial, not directly on click.
        showInterstitial(this, PremiumManager.instance.getInterstitialAdId()) {
            startActivity(Intent(this, PalmCaptureActivity::class.java))
        }
    }

    private fun fetchConfigIfStale() {
        val prefs = PreferenceHelper.defaultPrefs(this)
        val currentTimeMillis = System.currentTimeMillis()
        // Defaults to 0 when nothing is stored, so the first launch always fetches: the current
        // time minus 0 is far above 86400000.
        val lastConfigCheckTimeMillis = prefs.getLong("last_time_config_check", 0)
        // Remote config is refreshed at most once per day
        if (currentTimeMillis - lastConfigCheckTimeMillis < 86400000L) {
            return
        }
        // The timestamp is saved only when success is true, so a failed fetch is retried on the
        // next onCreate.
        ApiRepository.getInstance().getConfig { success, data ->
            if (success) {
                Log.e("Response", data.toString())
                // Saves the time captured before the request was made, not the time the response
                // arrived.
                prefs.putPreference("last_time_config_check", currentTimeMillis)
                // Each value is null when data or its inner data is null; how such a null is
                // stored is up to putPreference.
                prefs.putPreference("ads", data?.data?.ads)
                prefs.putPreference("ad_time_span", data?.data?.ad_time_span)
                prefs.putPreference("notification_reminder_time_span", data?.data?.notification_reminder_time_span)
                prefs.putPreference("ADMOB_AD_UNIT_ID_NATIVE", data?.data?.admob_ad_unit_id_native)
                prefs.putPreference("ADMOB_AD_UNIT_ID_BANNER", data?.data?.admob_ad_unit_id_banner)
                // The interstitial unit id is stored under the key ADMOB_AD_UNIT_ID_INTERMEDIARY,
                // so readers must use that exact key.
                prefs.putPreference("ADMOB_AD_UNIT_ID_INTERMEDIARY", data?.data?.admob_ad_unit_id_interstitial)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This is the up arrow enabled in onCreate; finishing returns to the previous screen,
            // and true marks the event as handled.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun setupTypefaces() {
        // All three typefaces are read from LichVanNienApp.instance, so that instance must exist
        // before onCreate runs.
        findViewById<TextView>(xi0.O1).setTypeface(LichVanNienApp.instance.boldTypeface)
        findViewById<TextView>(xi0.P1).setTypeface(LichVanNienApp.instance.regularTypeface)
        findViewById<Button>(xi0.F).setTypeface(LichVanNienApp.instance.boldTypeface)
    }
}
