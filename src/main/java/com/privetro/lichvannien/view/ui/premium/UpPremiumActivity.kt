/*
 * A full-screen purchase screen for the product "com.lichvanien.pro". It shows a heading with a
 * year, wires a back image and a buy button, and creates a j5 instance in setupBilling. The
 * anonymous j5.m callback drives the state: b sets billingReady and stores IS_PRODUCT_PURCHASE
 * according to V, c stores true and closes the screen, and d and a only log. onBuyClicked calls f0
 * only after b has run.
 */
package com.privetro.lichvannien.view.ui.premium

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.firebase.BaseActivity
import com.google.firebase.j5
import com.google.firebase.sz
import com.google.firebase.PremiumManager
import com.google.firebase.PreferenceHelper
import com.privetro.lichvannien.R.id as xi0
import com.google.firebase.zg0
import com.google.firebase.PreferenceHelper.putPreference
import com.privetro.lichvannien.R
import java.util.Date

class UpPremiumActivity : BaseActivity() {
    private var billingProcessor: j5? = null
    private var purchased = false
    /**
     * Stays false until callback b sets it, so taps before then only show a toast.
     */
    private var billingReady = false
    /**
     * Log tag used by showToast and the billing callbacks.
     */
    private val billingType: String = "INAPP"

    private fun onButtonClick(v: View) {

    }

    private fun onBackClicked() {
        finish()
    }

    private fun onBuyClicked() {
        if (!billingReady) {
            showToast("Billing not initialized.")
            return
        }
        billingProcessor?.f0(this, "com.lichvanien.pro")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Both the full-screen flag and the no-title request come before setContentView, where
        // Android requires window features to be set.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_up_premium)

        findViewById<ImageView>(xi0.J).setOnClickListener { onBackClicked() }
        findViewById<Button>(xi0.W).setOnClickListener { onButtonClick(it) }


        var currentTime = Date()

        var day = currentTime.date
        var month = currentTime.month
        // Date.year counts from 1900, so adding 1900 gives the calendar year, unless the stored
        // preference overrides it.
        var year = currentTime.year +1900
        val lastYear = year - 1

        var preferences = PreferenceHelper.defaultPrefs(this)
        var tuvi12congiap = preferences.getString("tuvi12congiap", "")


        Log.e("tuvi12congiap", "tuvi12congiap " + tuvi12congiap)

        Log.e("year1", lastYear.toString())
        Log.e("year2", year.toString())

        if (tuvi12congiap!=null && tuvi12congiap != ""){
            var x = tuvi12congiap.split(",")
            if (x != null && x.size == 2){
                x[0].trim().toIntOrNull()
            }
            // With fewer than two parts, or a second part that is not an integer, the current year
            // is kept; for example "3, 1990" gives 1990 and "3, abc" keeps the current year.
            year = x.getOrNull(1)?.trim()?.toIntOrNull() ?: year

        }


        findViewById<TextView>(xi0.R4).text = "Lịch Vạn Niên " + year

        findViewById<Button>(xi0.W).setOnClickListener { onBuyClicked() }

        setupBilling()

    }

    override fun onDestroy() {
        billingProcessor?.h0()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreate, so setupBilling has already assigned billingProcessor before
        // the !! in logPurchaseStatus runs.
        logPurchaseStatus()
    }

    private fun logPurchaseStatus() {
        // Logs either "com.lichvanien.pro is purchased" or "com.lichvanien.pro is not purchased",
        // depending on V.
        Log.e(billingType, String.format("%s is%s purchased", "com.lichvanien.pro", if (billingProcessor!!.V("com.lichvanien.pro")) "" else " not"))
        billingProcessor!!.V("com.lichvanien.pro")
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        Log.e(this.billingType, message)
    }

    fun setupBilling() {
        // A false result only shows a toast; setup still continues.
        if (!j5.S(this)) {
            showToast("In-app billing service không khả dụng, xin update Android Market/Play mới nhất. Yêu cầu version >= 3.9.16")
        }
        val b = PreferenceHelper.defaultPrefs(this)
        billingProcessor = j5(this, sz.a(), "YOUR_MERCHANT_ID", object : j5.m {
            override fun c(productId: String, zg: zg0?) {
                purchased = true
                b.putPreference("IS_PRODUCT_PURCHASE", true)
                showToast("Bạn đã mua hàng thành công. Bạn hãy khởi động lại ứng dụng để sử dụng. Cám ơn.")
                logPurchaseStatus()

                PremiumManager.instance.load()
                finish()
            }

            override fun d(errorCode: Int, error: Throwable?) {
                Log.e(billingType, "onBillingError: $errorCode")
            }

            // Setting billingReady here unlocks onBuyClicked; the stored flag is then rewritten
            // from V in both branches, before PremiumManager reloads.
            override fun b() {
                Log.e(billingType, "onBillingInitialized")
                billingReady = true
                logPurchaseStatus()
                // When V is true, h0 is also called straight away; otherwise false is written,
                // which clears any earlier stored purchase.
                if (billingProcessor != null && billingProcessor!!.V("com.lichvanien.pro")) {
                    purchased = true
                    b.putPreference("IS_PRODUCT_PURCHASE",true)
                    billingProcessor?.h0()
                } else {
                    purchased = false
                    b.putPreference("IS_PRODUCT_PURCHASE",false)
                }
                Log.e(billingType, "isPurchased:" + billingProcessor?.V("com.lichvanien.pro"))

                PremiumManager.instance.load()

            }

            override fun a() {
                Log.e(billingType, "onPurchaseHistoryRestored")
                for (sku in billingProcessor!!.b0()) Log.d(billingType, "Owned Managed Product: $sku")
                for (sku in billingProcessor!!.c0()) Log.d(billingType, "Owned Subscription: $sku")
                logPurchaseStatus()
            }
        })
        // Q runs only after the callback object is attached, and the !! cannot fail because the
        // field was assigned on the line above.
        billingProcessor!!.Q()
    }
}
