/*
 * Inflates R.layout.d into this LinearLayout and, when PremiumManager reports ads enabled, passes
 * the R.id.a frame and the R.id.k button to loadAdMobBanner. R.id.k is wired to toggleAd, which
 * flips R.id.a between visible and gone, swaps the button image between R.drawable.a (shown) and
 * R.drawable.b (hidden), and plays a vertical slide sized by the frame's current height.
 */
package com.leo.adsnet.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout

import com.google.firebase.loadAdMobBanner
import com.privetro.lichvannien.R
import com.google.firebase.PremiumManager

/**
 * Only fills the ad slot when ads are enabled; the toggle button works either way.
 */
class AdmobBannerView(context: Context, attributeSet: AttributeSet?):
        LinearLayout(context, attributeSet) {

    init {
        init()
    }

    private fun init() {
        // Inflation must come first, because every findViewById below looks inside the inflated
        // children.
        LinearLayout.inflate(context, R.layout.d, this)

        if (PremiumManager.instance.isAdsEnabled()) {
            // The Activity cast throws ClassCastException for a non-Activity context, but only
            // when ads are enabled.
            loadAdMobBanner(findViewById<FrameLayout>(R.id.a),
                context as Activity, PremiumManager.instance.getBannerAdId(), findViewById(R.id.k))
        }

        findViewById<ImageButton>(R.id.k).setOnClickListener {
            toggleAd(this,it)
        }
    }

    private fun toggleAd(view: AdmobBannerView, it: View) {
        // The visibility of R.id.a is the only toggle state; no separate flag is kept.
        if (view.findViewById<FrameLayout>(R.id.a).visibility == View.VISIBLE) {
            view.findViewById<FrameLayout>(R.id.a).visibility = View.GONE
            view.findViewById<ImageButton>(R.id.k).setImageResource(R.drawable.b)
            hideWithSlide(view.findViewById<FrameLayout>(R.id.a))
        } else {
            view.findViewById<FrameLayout>(R.id.a).visibility = View.VISIBLE
            view.findViewById<ImageButton>(R.id.k).setImageResource(R.drawable.a)
            showWithSlide(view.findViewById<FrameLayout>(R.id.a))
        }
    }

    fun hideWithSlide(view: View) {
        // For a 50 px tall view this moves it from 0 down to 50 px over 400 ms, and fillAfter
        // leaves it at that offset.
        val slideDown = TranslateAnimation(0f, 0f, 0f, view.height.toFloat())
        slideDown.duration = 400
        slideDown.fillAfter = true
        view.startAnimation(slideDown)
    }

    fun showWithSlide(view: View) {
        view.visibility = View.VISIBLE
        // Starts offset by the height and returns to 0 in 200 ms, half the hide duration.
        val slideUp = TranslateAnimation(0f, 0f, view.height.toFloat(), 0f)
        slideUp.duration = 200
        slideUp.fillAfter = true
        view.startAnimation(slideUp)
    }

}
