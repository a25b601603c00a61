/*
 * Shows the palm test result. onCreate sets the layout, starts fetchPalmDetail, enables the Up
 * button and initializes the Mobile Ads SDK. fetchPalmDetail reads the string stored under
 * user_selected in preferences and posts it to ApiRepository inside a JSON object. On success it
 * passes the reply's map to showDetailItems, which adds one ReadingTextView per entry to a
 * LinearLayout.
 */
package com.privetro.lichvannien.view.ui.ungdung.boichitay.test

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.firebase.BaseActivity
import com.google.firebase.ReadingTextView
import com.google.firebase.PreferenceHelper
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.model.ApiRepository
import org.json.JSONObject
import java.util.HashMap
import com.privetro.lichvannien.R

class PalmTestDetailActivity : BaseActivity() {

    fun showDetailItems(items: HashMap<String, String>?) {
        items?: return

        // HashMap iteration order is unspecified, so the entries are added in no particular order.
        // Each value gets its own view.
        for ((key, value) in items.entries) {
            val itemView = ReadingTextView(this)
            itemView.b(value)

            findViewById<LinearLayout>(xi0.m2).addView(itemView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_palm_test_detail)

        fetchPalmDetail()
        // Show the Up button in the action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this) { onAdsInitialized(it) }
    }

    private fun onAdsInitialized(it: InitializationStatus) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()

        return super.onOptionsItemSelected(item)
    }
    
    fun fetchPalmDetail() {
        val preferences = PreferenceHelper.defaultPrefs(this)
        val userSelectedQuestions = preferences.getString("user_selected", "")!!

        val requestData = JSONObject()
        // For example, a stored string s becomes the request body {"data": s}.
        requestData.put("data", userSelectedQuestions)

        findViewById<SpinKitView>(xi0.Q2).visibility = View.VISIBLE
        ApiRepository.getInstance().postPalmTest(requestData, { success, response ->
            if (success) {
                showDetailItems(response?.data)
            }

            // The spinner is hidden on both outcomes, so a failed post ends with the spinner gone
            // and no items added.
            findViewById<SpinKitView>(xi0.Q2).visibility = View.GONE
        })
    }
}
