package com.google.firebase

import android.content.Context
import com.google.firebase.PreferenceHelper.putPreference
import com.privetro.lichvannien.LichVanNienApp

/**
 * The app's ad settings and premium flag, kept in the default preferences. HomeActivity's config
 * fetch hands the ad settings to saveConfig; the premium flag is the purchase that
 * UpPremiumActivity's billing flow stored under IS_PRODUCT_PURCHASE. load() re-reads both, so
 * until it runs (SplashActivity calls it on start) context is null and nothing is premium.
 */
class PremiumManager private constructor() {

    var context: Context? = null
        private set

    private var premium = false
    private var bannerAdId = ""
    private var interstitialAdId = ""
    private var nativeAdId = ""

    /** True once the billing flow stored the purchase; false on a fresh install. */
    fun isPremium(): Boolean = premium

    /** Ads show to every user who has not bought premium. */
    fun isAdsEnabled(): Boolean = !premium

    fun getBannerAdId(): String = bannerAdId

    fun getInterstitialAdId(): String = interstitialAdId

    fun getNativeAdId(): String = nativeAdId

    /** Stores the remote config's ad settings; a null value removes its key. */
    fun saveConfig(
        context: Context,
        ads: String?,
        adTimeSpan: Int?,
        nativeAdId: String?,
        bannerAdId: String?,
        interstitialAdId: String?,
        openAppAdId: String?,
        ratingApp: String?,
        interAdsRate: Int?
    ) {
        val prefs = PreferenceHelper.defaultPrefs(context)
        prefs.putPreference("ads", ads)
        prefs.putPreference("ad_time_span", adTimeSpan)
        prefs.putPreference("ADMOB_AD_UNIT_ID_NATIVE", nativeAdId)
        prefs.putPreference("ADMOB_AD_UNIT_ID_BANNER", bannerAdId)
        prefs.putPreference("ADMOB_AD_UNIT_ID_INTERMEDIARY", interstitialAdId)
        prefs.putPreference("ADMOB_AD_UNIT_ID_OPENAPP", openAppAdId)
        prefs.putPreference("rating_app", ratingApp)
        prefs.putPreference("inter_ads_rate", interAdsRate)
    }

    /** Re-reads the stored purchase and ad unit ids. */
    fun load() {
        val ctx = LichVanNienApp.instance
        context = ctx
        val prefs = PreferenceHelper.defaultPrefs(ctx)
        premium = prefs.getBoolean("IS_PRODUCT_PURCHASE", false)
        nativeAdId = prefs.getString("ADMOB_AD_UNIT_ID_NATIVE", null) ?: ""
        bannerAdId = prefs.getString("ADMOB_AD_UNIT_ID_BANNER", null) ?: ""
        interstitialAdId = prefs.getString("ADMOB_AD_UNIT_ID_INTERMEDIARY", null) ?: ""
    }

    companion object {
        val instance = PremiumManager()
    }
}
