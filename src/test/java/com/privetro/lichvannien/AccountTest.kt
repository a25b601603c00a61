package com.privetro.lichvannien

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.firebase.PreferenceHelper
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.model.db.Event
import com.privetro.lichvannien.standin.ApiServer
import com.privetro.lichvannien.view.ui.HomeActivity
import com.privetro.lichvannien.view.ui.SplashActivity
import com.privetro.lichvannien.view.ui.auth.AuthActivity
import com.privetro.lichvannien.view.ui.event.EventActivity
import com.privetro.lichvannien.view.ui.premium.UpPremiumActivity
import com.privetro.lichvannien.view.ui.setting.SettingActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.squareup.picasso.PicassoProvider
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private val app get() = LichVanNienApp.instance
    private val prefs get() = PreferenceHelper.defaultPrefs(app)
    private val dao get() = app.eventDb.eventDao()

    @Before
    fun pointAtTheStandIn() {
        prefs.edit().putString("api_base_url", ApiServer.start()).commit()
        PremiumManager.instance.load()
    }

    /** Idles the main looper until [done] holds (API answers and worker threads post back there). */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /** Types [fields] (view id to text) into the screen, taps [button] and idles. */
    private fun AuthActivity.submit(button: Int, vararg fields: Pair<Int, String>) {
        fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
        findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen's last started activity, opened by class name. */
    private fun opened(activity: android.app.Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun registerThenLogInWithTheAccountTakingOverEventsWithoutOwner() {
        val email = "an${System.nanoTime()}@example.com"
        val register = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        assertEquals("Đăng nhập", register.findViewById<TextView>(R.id.V2).text.toString())
        register.findViewById<View>(R.id.W2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Đăng ký tài khoản", register.findViewById<TextView>(R.id.V2).text.toString())
        register.submit(R.id.e, R.id.e1 to email, R.id.i1 to "secret1", R.id.j1 to "secret2")
        assertEquals("Mật khẩu không khớp", ShadowToast.getTextOfLatestToast())
        register.submit(R.id.e, R.id.j1 to "secret1")
        idleUntil { register.isFinishing }
        assertEquals(EventActivity::class.java.name, opened(register).component!!.className)
        val userId = prefs.getInt("user_id", 0)
        assertTrue(userId > 0)

        // a fresh start: no account saved, one event made before signing in
        prefs.edit().remove("token").remove("user_id").remove("refresh_token").commit()
        val eventId = offMainThread { dao.insert(Event(name = "Họp lớp", start_time = "20-11-2025 08:00", month_year = "11-2025")) }.toInt()
        val login = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        login.submit(R.id.d, R.id.e1 to "", R.id.i1 to "secret1")
        assertEquals("Email và Pass không hợp lệ", ShadowToast.getTextOfLatestToast())
        login.submit(R.id.d, R.id.e1 to email, R.id.i1 to "wrong")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Email or password does not match." }
        assertNull(prefs.getString("token", null))
        login.submit(R.id.d, R.id.i1 to "secret1")
        idleUntil { login.isFinishing }
        assertEquals(EventActivity::class.java.name, opened(login).component!!.className)
        assertEquals(userId, prefs.getInt("user_id", 0))
        assertTrue(prefs.getString("token", null)!!.isNotEmpty() && prefs.getString("refresh_token", null)!!.isNotEmpty())
        idleUntil { offMainThread { dao.findByEventId(eventId).user_id } == userId }
    }

    @Test
    fun settingsShareFeedbackRateAndPremiumThenLogOut() {
        prefs.edit().putString("token", "t").putInt("user_id", 7).commit()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        fun tap(id: Int): Intent {
            settings.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return opened(settings)
        }
        assertEquals("Account ID 7", settings.findViewById<TextView>(R.id.R4).text.toString())

        val share = tap(R.id.w0).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${app.packageName}"))
        val feedback = tap(R.id.p0).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf("feedback@app.example"), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("market://details?id=${app.packageName}", tap(R.id.o0).dataString)
        assertEquals(UpPremiumActivity::class.java.name, tap(R.id.K0).component!!.className)

        settings.findViewById<View>(R.id.w).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Đăng xuất thành công", ShadowToast.getTextOfLatestToast())
        assertNull(prefs.getString("token", null))
        assertEquals(AuthActivity::class.java.name, opened(settings).component!!.className)
        val signedOut = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("Đăng nhập", signedOut.findViewById<TextView>(R.id.R4).text.toString())
        signedOut.findViewById<View>(R.id.w).performClick()
        assertEquals(AuthActivity::class.java.name, opened(signedOut).component!!.className)
    }

    @Test
    fun theExitDialogAsksForARatingFromTheFifthLaunch() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.privetro.lichvannien.com.squareup.picasso")
        // today's config chose "after 5 launches"; three launches so far
        prefs.edit().putString("rating_app", "show_rating_after_5times").putInt("open_count", 3)
            .putLong("last_time_config_check", System.currentTimeMillis()).commit()
        lateinit var home: HomeActivity
        fun launchAndGoBack(): View {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            home = Robolectric.buildActivity(HomeActivity::class.java, opened(splash)).setup().get()
            home.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            return (home.supportFragmentManager.findFragmentByTag("exit_app") as DialogFragment).requireView()
        }
        val fourth = launchAndGoBack()
        assertEquals("Bạn thực sự muốn thoát ứng dụng?", fourth.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals(View.GONE, fourth.findViewById<View>(R.id.layoutRating).visibility)
        val fifth = launchAndGoBack()
        assertEquals(View.VISIBLE, fifth.findViewById<View>(R.id.layoutRating).visibility)
        fifth.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("market://details?id=${app.packageName}", opened(home).dataString)
        assertTrue(prefs.getBoolean("is_rated", false))
    }
}
