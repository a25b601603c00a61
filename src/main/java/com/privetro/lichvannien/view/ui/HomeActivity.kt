/*
 * Hosts the main screen: a five-page ViewPager driven by a bottom navigation bar, where each menu
 * item maps to a fixed page index. On creation it goes fullscreen, wires the pager and the bar,
 * and schedules the daily reminder check. It then starts two network tasks: a remote config
 * refresh limited to once a day through a preference timestamp, and an anonymous auth token that
 * is read from preferences or fetched and saved, then copied into the application's selection
 * field. showDoingayTab and showEventTab change pages from code and keep the bar's highlighted
 * item in step.
 */
package com.privetro.lichvannien.view.ui

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.RatingDialogFragment
import com.google.firebase.BaseActivity
import com.google.firebase.HomeGridFragment
import androidx.fragment.app.FragmentPagerAdapter
import com.google.firebase.rp
import org.greenrobot.eventbus.EventBus
import com.google.firebase.HomnayFragment
import com.google.firebase.PremiumManager
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.Config
import com.privetro.lichvannien.model.DataResponse
import com.privetro.lichvannien.model.Token
import com.privetro.lichvannien.service.ReminderReceiver
import com.privetro.lichvannien.view.ui.doingay.DoingayFragment
import com.privetro.lichvannien.view.ui.lichthang.LichThangFragment
import org.json.JSONObject

class HomeActivity : BaseActivity() {
    /**
     * Tab order here must match SectionsPagerAdapter.getItem; unmatched items fall to position 0.
     */
    private fun handleNavItem(menuItem: MenuItem): Boolean {
        // Each later if tests a different id, so at most one of them replaces the default.
        var selectedPosition = 0
        if (menuItem.itemId == R.id.navigation_lichthang) selectedPosition = 1
        if (menuItem.itemId == R.id.navigation_event) selectedPosition = 2
        if (menuItem.itemId == R.id.navigation_doingay) selectedPosition = 3
        if (menuItem.itemId == R.id.navigation_tonghop) selectedPosition = 4
        // Unmatched ids also land here, so any EventBus subscriber to JSONObject events hears type
        // "today" whenever page 0 is chosen.
        if (selectedPosition == 0) {
            val jsonObject = JSONObject()
            jsonObject.put("type", "today")
            EventBus.getDefault().post(jsonObject)
        }
        // Passing false jumps without a scroll animation; returning true lets the bar mark the
        // item as selected.
        viewpager.setCurrentItem(selectedPosition, false)
        return true
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity here; it only shows the dialog
        // tagged "exit_app".
        RatingDialogFragment().show(supportFragmentManager, "exit_app")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_home)
        val navView: BottomNavigationView = findViewById(xi0.s2)
        // viewpager is lateinit, so it must be set here before handleNavItem or either show method
        // touches it.
        viewpager = findViewById(R.id.viewpager)
        navView.setOnNavigationItemSelectedListener{ item ->handleNavItem(item)}
        // With five pages and a limit of 4, every page within reach stays alive, so switching tabs
        // does not rebuild fragments.
        viewpager.offscreenPageLimit = 4
        val sectionsPagerAdapter: SectionsPagerAdapter =
            SectionsPagerAdapter(getSupportFragmentManager())
        viewpager.adapter = sectionsPagerAdapter
        ReminderReceiver.scheduleDailyCheck(this)
        fetchConfigIfStale()
        ensureAuthToken()
    }

    fun fetchConfigIfStale() {
        if (isDestroyed()) return
        val prefs = PreferenceHelper.defaultPrefs(this)
        val now = System.currentTimeMillis()
        val lastCheck = prefs.getLong("last_time_config_check", 0L)
        // The window is 86,400,000 ms. Example: checked yesterday at 10:00 and now 09:00 gives
        // 82,800,000, so it skips; on first run lastCheck is 0 and the fetch proceeds.
        if (now - lastCheck < 24 * 60 * 60 * 1000L) return// < 1 day -> skip
        ApiRepository.getInstance().getConfig { isSuccess: Boolean, response: DataResponse<Config>? ->
            if (isDestroyed() || !isSuccess) return@getConfig
            Log.e("Response", response.toString())
            // The stored time is the moment the request started, not when the reply came.
            prefs.putPreference("last_time_config_check", now)
            prefs.putPreference("notification_reminder_time_span", response?.data?.notification_reminder_time_span)
            prefs.putPreference("tuvi12congiap", response?.data?.tuvi12congiap)
            Log.e("tuvi12congiap", "save success "+response?.data?.tuvi12congiap)
            val premiumManager = PremiumManager.instance
            premiumManager.saveConfig(
                this,
                response?.data?.ads,
                response?.data?.ad_time_span,
                response?.data?.admob_ad_unit_id_native,
                response?.data?.admob_ad_unit_id_banner,
                response?.data?.admob_ad_unit_id_interstitial,
                response?.data?.admob_ad_unit_id_openapp,
                response?.data?.rating_app,
                response?.data?.inter_ads_rate
            )
            // load runs only after saveConfig has stored the new values.
            PremiumManager.instance.load()
        }
    }

    fun ensureAuthToken() {
        val prefs = PreferenceHelper.defaultPrefs(this)
        val saved = prefs.getString("auth_token", null)
        // A stored token always wins; the network is used only when none has been saved.
        if (saved != null) {
            LichVanNienApp.instance.selection = saved
            return
        }
        ApiRepository.getInstance().getAnoToken { isSuccess: Boolean, response: DataResponse<Token>? ->
            if (!isSuccess) return@getAnoToken
            Log.e("Response", "auth token received")
            prefs.putPreference("auth_token", response?.data?.token)
            // The preference is written first; a successful reply with a null token then makes !!
            // throw.
            LichVanNienApp.instance.selection = response?.data?.token!!
        }
    }


    inner class SectionsPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Positions map to today, LichThangFragment, rp, DoingayFragment and HomeGridFragment
            // in that order.
            if (position == 0) {
                return HomnayFragment()
            }
            if (position == 1) {
                return LichThangFragment()
            }
            if (position == 2) {
                return rp()
            }
            if (position == 3) {
                return DoingayFragment()
            } else if (position == 4) {
                return HomeGridFragment()
            }
            // Only reached for positions outside 0–4, which getCount keeps the pager from asking
            // for.
            return HomeGridFragment()
        }

        override fun getCount(): Int {
            // Must equal the positions handled in getItem.
            return 5
        }
    }

    lateinit var viewpager: ViewPager

    companion object {
        /**
         * Equals the pager position of the first page.
         */
        const val HOME_TAB_INDEX: Int = 0
    }

    fun showDoingayTab() {
        // Setting selectedItemId also fires the selection listener, so handleNavItem runs and
        // picks page 3 again.
        viewpager.setCurrentItem(3, false)
        findViewById<BottomNavigationView>(xi0.s2).selectedItemId =
            R.id.navigation_doingay
    }

    fun showEventTab() {
        // Index 2 must match the rp page in getItem and the event position in handleNavItem.
        viewpager.setCurrentItem(2, false)
        findViewById<BottomNavigationView>(xi0.s2).selectedItemId = R.id.navigation_event
    }
}
