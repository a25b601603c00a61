/*
 * Checks AdmobBannerView with ads on and no ad able to load: its slot stays visible but holds no
 * ad content. Each tap on the toggle switches the slot between gone and visible and swaps the
 * toggle's drawable.
 */
package com.leo.adsnet.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdmobBannerViewTest {

    @Test
    fun withAdsOnTheSlotStaysEmptyAndTheToggleHidesAndShowsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The banner is only checked with ads on; if they were off, this assertion stops the test
        // here.
        assertTrue(PremiumManager.instance.isAdsEnabled())
        val banner = AdmobBannerView(activity, null)
        activity.setContentView(banner)
        val slot = banner.findViewById<FrameLayout>(R.id.a)
        val toggle = banner.findViewById<ImageButton>(R.id.k)
        // no ad loads: whatever the slot holds (the ad views of the stand-ins) shows nothing
        val empty = { (0 until slot.childCount).all { (slot.getChildAt(it) as ViewGroup).childCount == 0 } }
        assertTrue(empty())
        assertEquals(View.VISIBLE, slot.visibility)

        // Each state is checked through the slot's visibility and the resource the toggle's
        // drawable was created from, because Drawable objects have no equality by resource.
        toggle.performClick()
        assertEquals(View.GONE, slot.visibility)
        assertEquals(R.drawable.b, shadowOf(toggle.drawable).createdFromResId)
        toggle.performClick()
        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals(R.drawable.a, shadowOf(toggle.drawable).createdFromResId)
        assertTrue(empty())
    }
}
