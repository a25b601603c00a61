/*
 * Loads and shows AdMob banners, native ads and interstitials, and falls back to StartApp banners,
 * native ads or full-screen ads when AdMob fails or has nothing ready and ads are enabled.
 * File-level state holds the current AdMob native ad, the loaded interstitial and a loading flag,
 * and the setters and getNativeAd read or replace them. For native ads, loadAdMobNative shows a
 * placeholder, then onNativeAdLoaded destroys the previous ad, stores the new one and fills a
 * NativeAdView through populateNativeAdView. An interstitial must be loaded with loadInterstitial
 * before showInterstitial can display it, and each dismissal starts the next load.
 */
package com.google.firebase

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.nativead.NativeAdDetails
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.privetro.lichvannien.R
import java.util.Random

/**
 * Last AdMob native ad stored by onNativeAdLoaded, kept so that the next one can destroy it before
 * replacing it.
 */
private var nativeAd: NativeAd? = null
/**
 * Interstitial ready to show, or null when none has loaded, the last load failed or the previous
 * one was shown.
 */
private var interstitialAd: InterstitialAd? = null
/**
 * Both load callbacks clear this flag whether the load succeeds or fails.
 */
private var interstitialLoading: Boolean = false

fun showStartAppNativeAd(ad: NativeAdDetails?, adPlaceholder: ViewGroup) {
    bindStartAppNativeAd(ad, adPlaceholder)
}

fun showStartAppBanner(adPlaceholder: ViewGroup) {
    addBannerView(adPlaceholder)
}

fun setInterstitialLoading(interstitialLoading: Boolean) {
    com.google.firebase.interstitialLoading = interstitialLoading
}

fun setInterstitialAd(interstitialAd: InterstitialAd?) {
    com.google.firebase.interstitialAd = interstitialAd
}

/**
 * Inflates ad_item, fills it from the StartApp ad details and replaces the placeholder's contents.
 * A null ad still shows the empty layout. Any exception, such as a placeholder context that is not
 * an Activity, is printed and leaves the placeholder as it was, because the swap happens last.
 */
private fun bindStartAppNativeAd(ad: NativeAdDetails?, adPlaceholder: ViewGroup) {
    try {
        val inflater = (adPlaceholder.context as Activity).layoutInflater
        val adLayara = inflater.inflate(R.layout.ad_item, null)

        val adImage = adLayara.findViewById<ImageView>(R.id.icon)
        val adTitle = adLayara.findViewById<TextView>(R.id.title)
        val adDescription = adLayara.findViewById<TextView>(R.id.description)
        val adAction = adLayara.findViewById<Button>(R.id.button)

        // A tap on the button is passed on to the whole layout, which is the view registered for
        // interaction below.
        adAction.setOnClickListener { view -> clickView(adLayara, view) }

        ad?.apply {
            adImage.setImageBitmap(imageBitmap)
            adTitle.text = title
            adDescription.text = description
            adAction.text = if (ad.isApp) "Install" else "Open"
            ad.registerViewForInteraction(adLayara)
        }

        adPlaceholder.removeAllViews()
        adPlaceholder.addView(adLayara)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Performs the click on the ad layout rather than on the tapped view, so that the click lands on
 * the view the StartApp ad registered.
 */
private fun clickView(adLayara: View?, view: View) {
    val clickable: View = adLayara!!
    clickable.performClick()
}

/**
 * Converts the container's width in pixels to dp for an anchored adaptive banner. A container that
 * has not been laid out yet reports a width of 0, so the screen width is used instead. For
 * example, 1080 px at density 2.75 gives 392 dp.
 */
fun getAdaptiveBannerSize(act: Activity, containerView: ViewGroup): AdSize {

    val display = act.windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)
    val density = outMetrics.density
    var adWidthPixels = containerView!!.width.toFloat()

    if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels.toFloat()
    val adWidth = (adWidthPixels / density).toInt()
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(act, adWidth)
}

fun getNativeAd(): NativeAd? {
    return nativeAd
}

/**
 * Returns true only when ads are enabled and the random draw is below inter_ads_rate. That rate
 * defaults to 0, and then the check never passes. With a rate of 3, draws 0, 1 and 2 pass, which
 * come from 9 of the 30 possible values, so about 30 percent of calls show an ad.
 */
fun shouldShowInterstitial(): Boolean {
    // Random value in 0..9, compared against the configured rate
    val number = (Random().nextInt(30) + 1) % 10
    val context = PremiumManager.instance.context!!
    val preferences = PreferenceHelper.defaultPrefs(context)
    val chance = preferences.getInt("inter_ads_rate", 0)
    return PremiumManager.instance.isAdsEnabled() && number < chance
}

//Loads an AdMobBanner
fun loadAdMobBanner(
    adPlaceholder: ViewGroup,
    act: Activity,
    admobId: String,
    progress: View?
) {
    // Premium users get no banner, and the placeholder is left untouched.
    if (PremiumManager.instance.isPremium()) return

    if (adPlaceholder.context == null)
        return
    val adSize: AdSize = getAdaptiveBannerSize(act, adPlaceholder)
    // The progress view stays hidden while loading and is made visible only when the banner loads.
    progress?.visibility = View.GONE
    val adView = AdView(adPlaceholder.context)
    adView.adSize = adSize
    adView.adUnitId = admobId
    // Any earlier banner or fallback in the placeholder is dropped before the new AdView goes in.
    adPlaceholder.removeAllViews()
    adPlaceholder.addView(adView)
    val adRequest = AdRequest.Builder().build()

    adView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            progress?.visibility = View.VISIBLE
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            // Skips the fallback once the activity is destroyed, so no views are added to a layout
            // that is gone.
            if (act.isDestroyed)
                return
            Log.e("ADMOB", "onAdFailedToLoad")
            // The StartApp banner replaces the empty AdView in the same placeholder.
            if (PremiumManager.instance.isAdsEnabled())
                showStartAppBanner(adPlaceholder)
            else progress?.visibility = (View.GONE)
        }

        override fun onAdOpened() {
        }

        override fun onAdClosed() {
        }
    }
    adView.loadAd(adRequest)

}

/// Loads an StartApp native ad and shows it
fun loadStartAppNativeAd(adPlaceholder: ViewGroup) {

    // Asks StartApp for a single ad with its bitmap downloaded and binds only the first one
    // returned. An empty result or a failed load leaves the placeholder as it is.
    val startAppNativeAd = StartAppNativeAd(adPlaceholder.context)
    startAppNativeAd.loadAd(
        NativeAdPreferences()
            .setAdsNumber(1)
            .setAutoBitmapDownload(true)
            .setPrimaryImageSize(1), object : AdEventListener {
            override fun onReceiveAd(ad: Ad) {
                val nativeAds = startAppNativeAd.nativeAds
                if (nativeAds.size > 0) {
                    val nativeAdDetails: NativeAdDetails? = nativeAds[0]
                    showStartAppNativeAd(nativeAdDetails, adPlaceholder)
                }
            }

            override fun onFailedToReceiveAd(ad: Ad?) {
            }
        })
}

///Loads an interstitial
fun loadInterstitial(act: Activity, adUnitId: String?) {


    // Each result overwrites the stored interstitial: the loaded ad on success and null on
    // failure.
    InterstitialAd.load(act, adUnitId, AdRequest.Builder().build(), object :
        InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            Log.d("INTERS_TAG", "Ad was loaded.")
            setInterstitialAd(interstitialAd)
            setInterstitialLoading(false)
        }

        override fun onAdFailedToLoad(ad: LoadAdError) {

            Log.d("INTERS_TAG", ad.message)
            setInterstitialAd(null)
            setInterstitialLoading(false)
        }
    })


}

/**
 * Replaces the placeholder's contents with a new StartApp banner view.
 */
private fun addBannerView(adPlaceholder: ViewGroup) {
    adPlaceholder.removeAllViews()
    val banner = Banner(adPlaceholder.context)
    adPlaceholder.addView(banner)
}

///Populates the Ad with it's assets
private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
    // Set the media view.
    adView.mediaView = adView.findViewById(R.id.media)
    // Set other ad assets.
    adView.headlineView = adView.findViewById(R.id.headline)
    adView.bodyView = adView.findViewById(R.id.body)
    adView.callToActionView = adView.findViewById(R.id.call_to_action)
    adView.iconView = adView.findViewById(R.id.app_icon)
    adView.priceView = adView.findViewById(R.id.price)
    adView.starRatingView = adView.findViewById(R.id.star_rating)
    adView.storeView = adView.findViewById(R.id.store)
    adView.advertiserView = adView.findViewById(R.id.advertiser)


    (adView.headlineView as TextView).text = nativeAd.headline
    // Headline and media are set in every case, and each other asset is hidden when the ad lacks
    // it. A missing icon uses GONE, so it takes no space, while the other assets use INVISIBLE and
    // keep their slot in the layout.
    adView.mediaView.setMediaContent(nativeAd.mediaContent)

    if (nativeAd.body == null) {
        adView.bodyView.visibility = View.INVISIBLE
    } else {
        adView.bodyView.visibility = View.VISIBLE
        (adView.bodyView as TextView).text = nativeAd.body
    }

    if (nativeAd.callToAction == null) {
        adView.callToActionView.visibility = View.INVISIBLE
    } else {
        adView.callToActionView.visibility = View.VISIBLE
        (adView.callToActionView as Button).text = nativeAd.callToAction
    }

    if (nativeAd.icon == null) {
        adView.iconView.visibility = View.GONE
    } else {
        (adView.iconView as ImageView).setImageDrawable(
            nativeAd.icon.drawable
        )
        adView.iconView.visibility = View.VISIBLE
    }

    if (nativeAd.price == null) {
        adView.priceView.visibility = View.INVISIBLE
    } else {
        adView.priceView.visibility = View.VISIBLE
        (adView.priceView as TextView).text = nativeAd.price
    }

    if (nativeAd.store == null) {
        adView.storeView.visibility = View.INVISIBLE
    } else {
        adView.storeView.visibility = View.VISIBLE
        (adView.storeView as TextView).text = nativeAd.store
    }

    if (nativeAd.starRating == null) {
        adView.starRatingView.visibility = View.INVISIBLE
    } else {
        (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
        adView.starRatingView.visibility = View.VISIBLE
    }

    if (nativeAd.advertiser == null) {
        adView.advertiserView.visibility = View.INVISIBLE
    } else {
        (adView.advertiserView as TextView).text = nativeAd.advertiser
        adView.advertiserView.visibility = View.VISIBLE
    }

    // The ad is registered only after every asset view has been assigned and filled.
    adView.setNativeAd(nativeAd)

    // Get the video controller for the ad.
    val vc = nativeAd.mediaContent.videoController

    // Video lifecycle callbacks are attached only when the media holds a video, and the onVideoEnd
    // override only calls the default.
    if (vc.hasVideoContent()) {

        vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
            override fun onVideoEnd() {
                super.onVideoEnd()
            }
        }
    }
}

fun setNativeAd(nativeAd: NativeAd?) {
    com.google.firebase.nativeAd = nativeAd
}

//Shows an interstitial Ad
fun showInterstitial(act: Activity, adUnitId: String?, onDoNext: () -> Unit) {
    // Every exit path calls onDoNext, so the caller's next step runs whether or not an ad is
    // shown.
    if (PremiumManager.instance.isPremium()) {
        onDoNext()
        return
    }
    if (!shouldShowInterstitial()) {
        onDoNext()
        return
    }
    // With a loaded ad, onDoNext waits until the ad is dismissed or fails to show. Without one, it
    // runs right away.
    if (interstitialAd != null) {
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onDoNext()
                // Called when fullscreen content is dismissed.
                Log.d("INTERS_TAG", "Ad was dismissed.")
                // The shown ad is dropped and a new one is requested, so a later call has one
                // ready.
                setInterstitialAd(null)
                loadInterstitial(act, adUnitId)


            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                // Called when fullscreen content failed to show.
                Log.d("INTERS_TAG", "Ad failed to show.")
                // If the ad fails to show, a StartApp full-screen ad is offered in its place when
                // ads are enabled.
                setInterstitialAd(null)
                onDoNext()
                if (PremiumManager.instance.isAdsEnabled())
                    StartAppAd.showAd(act)
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d("INTERS_TAG", "Ad showed fullscreen content.")
            }
        }
        interstitialAd?.show(act)
    } else {
        // With no interstitial ready, the caller goes on, a load starts for next time and StartApp
        // fills in when ads are enabled.
        onDoNext()
        Log.d("INTERS_TAG", "Ad wasn't loaded." + adUnitId)
        loadInterstitial(act, adUnitId)
        if (PremiumManager.instance.isAdsEnabled())
            StartAppAd.showAd(act)

    }
}

//Loads a native ad and shows it
fun loadAdMobNative(
    act: Activity,

    nativeAdUnit: String,
    adPlaceholder: ViewGroup
) {

    // Premium users skip the native ad, and the placeholder keeps its contents.
    if (PremiumManager.instance.isPremium()) return
    // A placeholder layout fills the slot until an ad arrives, and then either onNativeAdLoaded or
    // the failure handler replaces it.
    val progressView = act.layoutInflater.inflate(R.layout.native_ad_placeholder, null)
    adPlaceholder.removeAllViews()
    adPlaceholder.addView(progressView)

    val builder = AdLoader.Builder(act, nativeAdUnit)
    builder.forNativeAd { ad ->
        onNativeAdLoaded(act, adPlaceholder, ad)

    }

    val videoOptions = VideoOptions.Builder().build()
    val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
    builder.withNativeAdOptions(adOptions)
    val adLoader = builder.withAdListener(object : AdListener() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            val error =
                """
           domain: ${loadAdError.domain}, code: ${loadAdError.code}, message: ${loadAdError.message}
          """"
            // On failure the slot is emptied and, if ads are enabled, a StartApp native ad is
            // requested for it.
            adPlaceholder.removeAllViews()
            Log.e("ADMOB", error);
            if (PremiumManager.instance.isAdsEnabled()) {
                loadStartAppNativeAd(adPlaceholder)
            }
            return
        }

        override fun onAdLoaded() {
            Log.e("ADMOB", "ad load success")
            progressView?.visibility = View.GONE
        }
    }).build()

    adLoader.loadAd(AdRequest.Builder().build())


}

/**
 * An ad that arrives after the activity has started finishing, is destroyed or is changing
 * configuration is destroyed instead of shown. isDestroyed exists only from API 17, so older
 * versions treat the activity as not destroyed.
 */
private fun onNativeAdLoaded(act: Activity, adPlaceholder: ViewGroup, nativeAd: NativeAd) {
    // The ad is only shown while the activity is still alive
    val activityAlive = (if (Build.VERSION.SDK_INT >= 17) !act.isDestroyed else true) &&
        !act.isFinishing && !act.isChangingConfigurations
    if (!activityAlive) {
        nativeAd.destroy()
    } else {
        // The previously stored native ad is destroyed before the new one takes its place, so the
        // replaced ad is released.
        val oldNativeAd = getNativeAd()
        oldNativeAd?.destroy()
        setNativeAd(nativeAd)
        val adView =
            act.layoutInflater.inflate(R.layout.native_ad_view, null) as NativeAdView

        populateNativeAdView(nativeAd, adView)
        adPlaceholder.removeAllViews()
        adPlaceholder.addView(adView)

    }
}
