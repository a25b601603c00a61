/*
 * Robolectric tests that drive the account screens end to end against the server set up in
 * @Before. They cover registering and logging in from the events screen, syncing local events up
 * and getting them back after a wiped install, the settings entries for share, feedback, rating,
 * premium and logout, and the rating prompt in the exit dialog. Each step taps a view, drains the
 * main looper, then reads the toast, preference or started Intent that follows. Steps that wait on
 * background work poll with idleUntil.
 */
package com.privetro.lichvannien

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.PreferenceHelper
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.standin.ApiServer
import com.privetro.lichvannien.view.ui.HomeActivity
import com.privetro.lichvannien.view.ui.SplashActivity
import com.privetro.lichvannien.view.ui.auth.AuthActivity
import com.privetro.lichvannien.view.ui.event.EventActivity
import com.privetro.lichvannien.view.ui.premium.UpPremiumActivity
import com.privetro.lichvannien.view.ui.setting.SettingActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Account, event sync and settings, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * These are getters, so each use goes through LichVanNienApp.instance at that moment, not a
     * value captured when the class was built.
     */
    private val app get() = LichVanNienApp.instance
    private val prefs get() = PreferenceHelper.defaultPrefs(app)
    private val dao get() = app.eventDb.eventDao()

    @Before
    fun pointAtTheStandIn() = useTheApiStandIn()

    /** Types [fields] (view id to text) into the screen, taps [button] and idles. */
    private fun AuthActivity.submit(button: Int, vararg fields: Pair<Int, String>) {
        // Fields not passed keep their earlier text, so later calls pass only what changes.
        fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
        findViewById<View>(button).performClick()
        // Idling runs the work the click posted to the main thread before the caller checks toasts
        // or preferences.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The Intent of the screen that [activity] started last. */
    private fun opened(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Same as submit without typing: tap, then drain the main looper.
     */
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the screen that [from] started last. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        val intent = opened(from)
        // Fails the test unless the last started screen is T, then builds T from that same Intent
        // so its extras reach the new activity.
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Confirms the most recent AlertDialog; here that is a logout confirmation.
     */
    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The DAO is read through offMainThread, and rows are sorted by name so that comparisons do
     * not depend on storage order.
     */
    private fun synced() = offMainThread { dao.allEvents() }.sortedBy { it.name }

    @Test
    fun registerLogInSyncAndGetTheEventsBackOnAFreshInstall() {
        // The email is unique per run, so registering never meets an account left on the server by
        // an earlier run.
        val email = "an${System.nanoTime()}@example.com"
        // two events made before there is an account; their sync asks for one
        var events = Robolectric.buildActivity(EventActivity::class.java).setup().get()
        for (name in listOf("Họp lớp", "Sinh nhật Lan")) {
            events.click(R.id.create_personal)
            events.findViewById<EditText>(R.id.edt_name).setText(name)
            if (name == "Sinh nhật Lan") events.click(R.id.cb_am_lich) // a lunar one: listed under its solar month
            events.click(R.id.btn_save)
            // Saving finishes in the background, so the test waits for the success toast, then
            // resets toasts so the second event's wait cannot match the first event's toast.
            idleUntil { ShadowToast.getTextOfLatestToast() == "Taọ sự kiện thành công" }
            ShadowToast.reset()
        }
        events.click(R.id.create_event_sync)
        // With no token saved, sync shows a login toast and starts the auth screen, which the next
        // step builds from that Intent.
        assertEquals("Đăng nhập để sử dụng tính năng này", ShadowToast.getTextOfLatestToast())

        val register = Robolectric.buildActivity(AuthActivity::class.java, opened(events)).setup().get()
        assertEquals("Đăng nhập", register.findViewById<TextView>(R.id.V2).text.toString())
        register.click(R.id.W2)
        // The screen opens as the login form; this tap switches its title to registration.
        assertEquals("Đăng ký tài khoản", register.findViewById<TextView>(R.id.V2).text.toString())
        // Mismatched passwords are rejected on the device. The retry passes only the confirmation
        // field, since email and password keep their text.
        register.submit(R.id.e, R.id.e1 to email, R.id.i1 to "secret1", R.id.j1 to "secret2")
        assertEquals("Mật khẩu không khớp", ShadowToast.getTextOfLatestToast())
        register.submit(R.id.e, R.id.j1 to "secret1")
        idleUntil { register.isFinishing }
        val userId = prefs.getInt("user_id", 0)
        // A finished registration closes the screen and saves a positive user id.
        assertTrue(userId > 0)
        // the events without owner are now the account's
        idleUntil { synced().all { it.user_id == userId } }

        // log out from the events screen, then log in
        events = next(register)
        events.click(R.id.btn_exit_event)
        confirmDialog()
        // Confirming logout removes the saved token.
        assertNull(prefs.getString("token", null))
        val login = next<AuthActivity>(events)
        login.submit(R.id.d, R.id.e1 to "", R.id.i1 to "secret1")
        // An empty email fails on the device with a local toast. A wrong password reaches the
        // server and shows the server's own message, so that step has to poll.
        assertEquals("Email và Pass không hợp lệ", ShadowToast.getTextOfLatestToast())
        login.submit(R.id.d, R.id.e1 to email, R.id.i1 to "wrong")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Email or password does not match." }
        assertNull(prefs.getString("token", null))
        // Only the password changes; the email typed before stays in its field.
        login.submit(R.id.d, R.id.i1 to "secret1")
        idleUntil { login.isFinishing }
        assertEquals(userId, prefs.getInt("user_id", 0))
        // A successful login restores the same user id and saves a refresh token.
        assertTrue(prefs.getString("refresh_token", null)!!.isNotEmpty())

        // sync: the stand-in takes both and gives them their server ids
        events = next(login)
        events.click(R.id.create_event_sync)
        idleUntil { ShadowToast.getTextOfLatestToast() == "Đồng bộ hoàn tất" }
        val pushed = synced()
        assertEquals(listOf("Họp lớp", "Sinh nhật Lan"), pushed.map { it.name })
        // After sync, every event is marked synced and holds a positive remote_id from the server.
        assertTrue(pushed.all { it.is_sync == true && it.remote_id!! > 0 })

        // a fresh install: no events, no preferences; the same account logs in and syncs
        offMainThread { app.eventDb.clearAllTables() }
        // Wiping the tables and preferences imitates a fresh install; commit writes synchronously,
        // before the next screen reads preferences.
        prefs.edit().clear().commit()
        val again = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        again.submit(R.id.d, R.id.e1 to email, R.id.i1 to "secret1")
        idleUntil { again.isFinishing }
        events = next(again)
        events.click(R.id.create_event_sync)
        // The wait needs both rows present and the loading view gone, so the comparisons below see
        // the finished download, not a partial one.
        idleUntil { synced().size == 2 && events.findViewById<View>(R.id.layout_loading).visibility == View.GONE }
        assertEquals(pushed.map { it.name to it.remote_id }, synced().map { it.name to it.remote_id })
        // month_year must match too, which checks that the lunar event comes back under the same
        // month it was saved under.
        assertEquals(pushed.map { it.month_year }, synced().map { it.month_year })
        // and on the events tab
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting this item opens the events tab; its adapter appears only after loading, hence
        // the wait that follows.
        home.findViewById<BottomNavigationView>(R.id.s2).selectedItemId = R.id.navigation_event
        idleUntil { home.findViewById<RecyclerView>(R.id.eventsRV).adapter != null }
        val tab = home.findViewById<RecyclerView>(R.id.eventsRV)
        @Suppress("UNCHECKED_CAST") val adapter = tab.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each position is bound to a new view holder of its own view type, so the labels are read
        // whether or not those rows were laid out.
        val labels = (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(tab, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
                .itemView.findViewById<TextView>(R.id.txt_label).text.toString()
        }
        // containsAll, not equality, because the list may hold rows besides the two events.
        assertTrue(labels.containsAll(listOf("Họp lớp", "Sinh nhật Lan")))
    }

    @Test
    fun settingsShareFeedbackRateAndPremiumThenLogOut() {
        // A saved token and user id make the settings screen show the account as logged in.
        prefs.edit().putString("token", "t").putInt("user_id", 7).commit()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // tap clicks an entry and returns the Intent that the click started.
        fun tap(id: Int): Intent = settings.run { click(id); opened(this) }
        assertEquals("Account ID 7", settings.findViewById<TextView>(R.id.R4).text.toString())
        assertEquals("Phiên bản 1.0(1)", settings.findViewById<TextView>(R.id.L6).text.toString()) // the manifest's version

        // Share and feedback are wrapped in a chooser, so the Intent that carries the content is
        // the chooser's EXTRA_INTENT.
        val share = tap(R.id.w0).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${app.packageName}"))
        val feedback = tap(R.id.p0).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf("feedback@app.example"), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // Rating opens the store page directly, with no chooser around it.
        assertEquals("market://details?id=${app.packageName}", tap(R.id.o0).dataString)
        assertEquals(UpPremiumActivity::class.java.name, tap(R.id.K0).component!!.className)

        settings.click(R.id.w)
        confirmDialog()
        assertEquals("Đăng xuất thành công", ShadowToast.getTextOfLatestToast())
        // Logout asks for confirmation, then shows a toast and clears the token.
        assertNull(prefs.getString("token", null))
        next<AuthActivity>(settings)
        val signedOut = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // A fresh settings screen with no token shows Đăng nhập in place of the account id.
        assertEquals("Đăng nhập", signedOut.findViewById<TextView>(R.id.R4).text.toString())
        signedOut.click(R.id.w)
        // Signed out, the same entry opens the auth screen with no confirmation dialog.
        next<AuthActivity>(signedOut)
    }

    @Test
    fun theExitDialogAsksForARatingFromTheFifthLaunch() {
        // today's config chose "after 5 launches"; three launches so far
        prefs.edit().putString("rating_app", "show_rating_after_5times").putInt("open_count", 3)
            .putLong("last_time_config_check", System.currentTimeMillis()).commit()
        lateinit var home: HomeActivity
        // Each call is one launch: the splash starts Home after a second, and going back brings up
        // the exit dialog, found by its tag.
        fun launchAndGoBack(): View {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // idleFor advances the looper clock so that the splash's delayed start of the next
            // screen runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            home = next(splash)
            home.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            return (home.supportFragmentManager.findFragmentByTag("exit_app") as DialogFragment).requireView()
        }
        val fourth = launchAndGoBack()
        assertEquals("Bạn thực sự muốn thoát ứng dụng?", fourth.findViewById<TextView>(R.id.txtTitle).text.toString())
        // Launch four, one below the threshold: the dialog asks to exit but keeps the rating block
        // hidden.
        assertEquals(View.GONE, fourth.findViewById<View>(R.id.layoutRating).visibility)
        val fifth = launchAndGoBack()
        // Launch five reaches the threshold, so the rating block shows.
        assertEquals(View.VISIBLE, fifth.findViewById<View>(R.id.layoutRating).visibility)
        fifth.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("market://details?id=${app.packageName}", opened(home).dataString)
        // Submitting opens the store page and records is_rated, so the prompt counts as answered.
        assertTrue(prefs.getBoolean("is_rated", false))
    }
}
