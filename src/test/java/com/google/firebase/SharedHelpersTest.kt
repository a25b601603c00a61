/*
 * Robolectric tests of three shared helpers. The first checks PremiumManager's premium and ads
 * flags as the upgrade screen's purchase button changes them. The second checks that the
 * interstitial gate runs its callback when ads are on and no ad is loaded. The third checks that
 * the date and time picker dialogs pass the values set on their pickers to their listeners.
 * j5.paidProducts is emptied after each test, so a product added in one test never makes another
 * start as paid.
 */
package com.google.firebase

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.view.ui.premium.UpPremiumActivity
import com.shawnlin.numberpicker.NumberPicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SharedHelpersTest {

    private val premium = PremiumManager.instance

    /**
     * JUnit runs this after every test, even one whose assertion failed, so the += in the purchase
     * test is always undone.
     */
    @After
    fun unpay() {
        j5.paidProducts.clear()
    }

    @Test
    fun premiumComesOnlyFromAPaidPurchaseThroughTheBillingFlow() {
        premium.load() // as the splash screen does on start
        // With no paid product, loading leaves the app free: not premium, and ads on.
        assertFalse(premium.isPremium())
        assertTrue(premium.isAdsEnabled())

        val screen = Robolectric.buildActivity(UpPremiumActivity::class.java).setup().get()
        val buy = screen.findViewById<Button>(R.id.W)
        buy.performClick() // unpaid: the purchase fails
        assertFalse(premium.isPremium())
        // The failed purchase leaves the upgrade screen open; only the successful one below closes
        // it.
        assertFalse(screen.isFinishing)

        j5.paidProducts += "com.lichvanien.pro"
        assertFalse(premium.isPremium()) // paid, but the billing flow has not run yet
        buy.performClick()
        // The second click finds the paid product: premium turns on, ads turn off and the screen
        // finishes itself.
        assertTrue(premium.isPremium())
        assertFalse(premium.isAdsEnabled())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withAdsOnAndNoAdLoadedTheInterstitialGateGoesOn() {
        // the config fetch asks for an interstitial on every gate
        premium.saveConfig(LichVanNienApp.instance, "admob", 0, "n", "b", "i", null, "disable_rating_app", 10)
        // load is called after saveConfig, as the purchase test calls it before reading the flags,
        // so isAdsEnabled and getInterstitialAdId below see the saved ad settings.
        premium.load()
        assertTrue(premium.isAdsEnabled())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var wentOn = false
        // wentOn records that the callback ran; with no ad loaded, the gate has to call it without
        // showing anything.
        showInterstitial(activity, premium.getInterstitialAdId()) { wentOn = true }
        assertTrue(wentOn)
    }

    @Test
    fun thePickersHandTheChosenValuesToTheirListeners() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val date = DatePickerDialogFragment()
        var chosenDate = listOf<Int>()
        date.ondateSelected = object : DatePickerListener {
            override fun onDateSelected(day: Int, month: Int, year: Int) {
                chosenDate = listOf(day, month, year)
            }
        }
        // show commits the fragment asynchronously, so the main looper is idled to let the dialog
        // create its view before requireView is called.
        date.show(activity.supportFragmentManager, "chon_ngay")
        ShadowLooper.idleMainLooper()
        val dateView = date.requireView()
        // Day, month and year are set in that order, and 29 must come back unchanged for February
        // 2024, a leap year.
        dateView.findViewById<NumberPicker>(R.id.dayPicker).value = 29
        dateView.findViewById<NumberPicker>(R.id.monthPicker).value = 2
        dateView.findViewById<NumberPicker>(R.id.yearPicker).value = 2024
        dateView.findViewById<Button>(R.id.confirmButton).performClick()
        assertEquals(listOf(29, 2, 2024), chosenDate)

        val time = TimePickerDialogFragment()
        var chosenTime = listOf<Int>()
        time.ondateSelected = object : OnTimeSelectedListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                chosenTime = listOf(hour, minute)
            }
        }
        time.show(activity.supportFragmentManager, "chon_gio")
        ShadowLooper.idleMainLooper()
        val timeView = time.requireView()
        timeView.findViewById<NumberPicker>(R.id.t2).value = 7
        timeView.findViewById<NumberPicker>(R.id.u2).value = 45
        // The chosen hour and minute must reach the listener exactly as set on the two pickers, 7
        // and 45.
        timeView.findViewById<Button>(R.id.H).performClick()
        assertEquals(listOf(7, 45), chosenTime)
    }
}
