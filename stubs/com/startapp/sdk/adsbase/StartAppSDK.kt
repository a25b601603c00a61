// Stand-in for the StartApp ads SDK's initialiser (ads are not rebuilt here): it records nothing
// and loads no ad.
package com.startapp.sdk.adsbase

import android.content.Context

object StartAppSDK {
    fun init(context: Context, appId: String, returnAds: Boolean) {
    }
}
