// Stand-in for the Play billing processor that UpPremiumActivity drives under the name j5 (billing
// is not rebuilt here): it always answers unpaid. Only a test's own call may make a product paid,
// by adding its id to j5.paidProducts; nothing in the app does.
package com.google.firebase

import android.app.Activity
import android.content.Context

class j5(context: Context, licenseKey: String?, merchantId: String?, private val handler: m) {

    /** The billing events: a = history restored, b = initialized, c = purchased, d = error. */
    interface m {
        fun a()
        fun b()
        fun c(productId: String, zg: zg0?)
        fun d(errorCode: Int, error: Throwable?)
    }

    /** initialize: the service is ready at once. */
    fun Q() {
        handler.b()
    }

    /** isPurchased */
    fun V(productId: String): Boolean = productId in paidProducts

    /** purchase: a paid product is handed back as bought, anything else fails as cancelled. */
    fun f0(activity: Activity, productId: String): Boolean {
        if (productId in paidProducts) {
            handler.c(productId, zg0(productId))
            return true
        }
        handler.d(BILLING_RESPONSE_RESULT_USER_CANCELED, null)
        return false
    }

    /** release */
    fun h0() {
    }

    /** listOwnedProducts */
    fun b0(): List<String> = paidProducts.toList()

    /** listOwnedSubscriptions */
    fun c0(): List<String> = emptyList()

    companion object {
        const val BILLING_RESPONSE_RESULT_USER_CANCELED = 1

        /** The products this account has paid for: none, unless a test adds one. */
        val paidProducts = mutableSetOf<String>()

        /** isIabServiceAvailable */
        fun S(context: Context): Boolean = true
    }
}
