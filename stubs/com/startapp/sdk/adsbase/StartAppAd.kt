// Stand-in for the StartApp ads SDK's full-screen ad (ads are not rebuilt here): no ad ever loads.
package com.startapp.sdk.adsbase

import android.content.Context

class StartAppAd {
    companion object {
        fun disableSplash() {
        }

        /** Nothing was loaded, so nothing shows. */
        fun showAd(context: Context) {
        }
    }
}
