/*
 * Runs the palm test start screen. onCreate binds the layout's views, and fetchPalmTest asks
 * ApiRepository for palm groups while a spinner shows. A successful reply goes to showPalmGroups,
 * which fills a ViewPager through PalmGroupPagerAdapter and links a scrollable TabLayout to it.
 * The remaining views either open PalmTestDetailActivity or BoichitayActivity, or close the
 * screen.
 */
package com.privetro.lichvannien.view.ui.ungdung.boichitay.test

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import com.google.firebase.BaseActivity
import com.google.firebase.PalmGroupPagerAdapter
import com.google.firebase.PreferenceHelper
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.PalmGroup
import com.privetro.lichvannien.view.ui.ungdung.boichitay.BoichitayActivity
import android.os.Bundle
import android.view.MenuItem
import com.privetro.lichvannien.R

class PalmTestActivity : BaseActivity() {

    private fun openPalmTestDetail(view: View) {
        val intent = Intent(this, PalmTestDetailActivity::class.java)
        startActivity(intent)
    }

    private fun openBoichitay(view: View) {
        val intent = Intent(this, BoichitayActivity::class.java)
        startActivity(intent)
    }

    private fun closePalmTest(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls that follow, since each of them
        // looks up a view in it.
        setContentView(R.layout.activity_palmtest)
        
        findViewById<Button>(xi0.u1).setOnClickListener { openPalmTestDetail(it) }
        fetchPalmTest()
        findViewById<ImageView>(xi0.X).setOnClickListener { openBoichitay(it) }
        findViewById<ImageButton>(xi0.z).setOnClickListener { closePalmTest(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button finishes the activity, but the item is still passed to the superclass, and
        // that result is returned.
        if (item.itemId == android.R.id.home) finish()

        return super.onOptionsItemSelected(item)
    }

    fun showPalmGroups(groups: List<PalmGroup>?) {
        // A null list returns early and leaves the pager without an adapter.
        groups?: return

        val multiGroupAdapter = PalmGroupPagerAdapter(this, supportFragmentManager, groups)
        // The adapter is set before the tabs are linked, so the TabLayout can build its tabs from
        // the pager's pages. Selecting a tab then shows its page, and swiping moves the selected
        // tab.
        findViewById<ViewPager>(xi0.W6).setAdapter(multiGroupAdapter)
        // Give the TabLayout the ViewPager
        findViewById<TabLayout>(xi0.T2).setupWithViewPager(findViewById<ViewPager>(xi0.W6))
        // Scrollable mode lets the tabs run past the screen width instead of being squeezed to
        // fit.
        findViewById<TabLayout>(xi0.T2).setTabMode(TabLayout.MODE_SCROLLABLE)
        findViewById<TabLayout>(xi0.T2).setTabGravity(TabLayout.GRAVITY_CENTER)
    }

    fun fetchPalmTest() {
        val preferences = PreferenceHelper.defaultPrefs(this)
        val now = System.currentTimeMillis()
        val lastConfigCheck = preferences.getLong(
            "last_time_config_check", 0)

        // The spinner is shown before the request and hidden in the callback whether the call
        // succeeds or fails. A failure therefore ends with the spinner gone and no groups shown.
        findViewById<SpinKitView>(xi0.Q2).visibility = View.VISIBLE
        ApiRepository.getInstance().getPalmTest({ success, response ->
            if (success) {
                showPalmGroups(response?.data)
            }

            findViewById<SpinKitView>(xi0.Q2).visibility = View.GONE
        })
    }
}
