/*
 * Drives the palm screens under Robolectric against a local ApiServer. The first test walks the
 * palm test: it saves the chosen options, reopens the screen with them checked, then opens the
 * detail reading and the palm reading screen. The second test buys premium, fires the camera's
 * picture callback by hand, and checks the square image and the reading on the result screen.
 * Before each test, api_base_url is set to a freshly started ApiServer and PremiumManager is
 * reloaded. After each test, j5.paidProducts is cleared so one test's purchase cannot leak into
 * the next.
 */
package com.privetro.lichvannien.view.ui.ungdung

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.PreferenceHelper
import com.google.firebase.PremiumManager
import com.google.firebase.j5
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.engine.CameraEngine
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.idleUntil
import com.privetro.lichvannien.useTheApiStandIn
import com.privetro.lichvannien.standin.ApiServer
import com.privetro.lichvannien.view.ui.premium.UpPremiumActivity
import com.privetro.lichvannien.view.ui.ungdung.boichitay.BoichitayActivity
import com.privetro.lichvannien.view.ui.ungdung.boichitay.test.PalmTestActivity
import com.privetro.lichvannien.view.ui.ungdung.boichitay.test.PalmTestDetailActivity
import com.privetro.lichvannien.view.ui.ungdung.palmistry.PalmCaptureActivity
import com.privetro.lichvannien.view.ui.ungdung.palmistry.PalmHomeActivity
import com.privetro.lichvannien.view.ui.ungdung.palmistry.PalmScaningAndPredictActivity
import com.squareup.picasso.Downloader
import com.squareup.picasso.Picasso
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PalmScreensTest {

    /**
     * A getter, so LichVanNienApp.instance is read on each use rather than once when the test
     * object is built.
     */
    private val app get() = LichVanNienApp.instance
    /**
     * Read anew on each use from the app's default preferences. The tests write api_base_url and
     * read user_selected through it.
     */
    private val prefs get() = PreferenceHelper.defaultPrefs(app)

    @Before
    fun pointTheAppAtTheStandIn() {
        // commit() writes synchronously, so the URL returned by ApiServer.start() is already
        // stored when the next line and the screens built later read preferences.
        prefs.edit().putString("api_base_url", ApiServer.start()).commit()
        // Reloaded after the URL is written. The paid test relies on the state starting
        // non-premium, which its first assertion after the failed purchase checks.
        PremiumManager.instance.load()
    }

    @After
    fun unpay() {
        // Without this, the product added in the paid test would stay paid for later tests in the
        // same process.
        j5.paidProducts.clear()
    }

    /**
     * Depth-first, pre-order walk: the root comes first, then each child's subtree in child order.
     * For example, a row holding a TextView and a CheckBox yields [row, text, checkbox]. A view
     * that is not a ViewGroup yields only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * drop(1) leaves out the root itself. The texts keep tree order, which matters because the
     * tests compare them as lists. CompoundButtons are TextViews too, so their text would be
     * collected as well.
     */
    private fun texts(root: View) = views(root).drop(1).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * single() throws if no TextView, or more than one, carries exactly this label, so labels must
     * be unique within root. The label's parent is returned and treated as the tappable row.
     */
    private fun choice(root: View, label: String) = views(root).single { it is TextView && it.text.toString() == label }.parent as ViewGroup

    /** Taps the choice with this label, as a person taps its row. */
    private fun choose(root: View, label: String) = choice(root, label).performClick()

    /**
     * Assumes the row's child at index 1 is the CompoundButton. A row with another layout fails
     * here with a cast or index error.
     */
    private fun isChosen(root: View, label: String) = (choice(root, label).getChildAt(1) as CompoundButton).isChecked

    private fun openPalmTest(): PalmTestActivity {
        val test = Robolectric.buildActivity(PalmTestActivity::class.java).setup().get()
        // setup() runs create, start and resume. The groups still arrive later from the server, so
        // this waits until the pager has an adapter and Q2 is GONE.
        idleUntil { test.findViewById<ViewPager>(R.id.W6).adapter != null && test.findViewById<View>(R.id.Q2).visibility == View.GONE }
        return test
    }

    @Test
    fun thePalmTestShowsTheServedGroupsAndPostsTheChosenOptionsForTheirReading() {
        val test = openPalmTest()
        val pager = test.findViewById<ViewPager>(R.id.W6)
        val tabs = test.findViewById<TabLayout>(R.id.T2)
        assertEquals(listOf("Sinh đạo", "Ngón tay"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // one choice of a kind ("one"), any number of another ("multi"), all kept under user_selected
        choose(pager, "Dài")
        // "Dài" and "Ngắn" share a one-choice group, so this second tap replaces the first.
        choose(pager, "Ngắn")
        choose(pager, "Ngón trỏ dài")
        choose(pager, "Ngón út cong")
        // A second tap on a multi-choice option unchecks it, which leaves only "Ngón út cong" in
        // that group.
        choose(pager, "Ngón trỏ dài")
        // The kept choices are joined with "|" in group order: the single group's "sinhdao_ngan",
        // then the multi group's "ngonut_cong".
        assertEquals("sinhdao_ngan|ngonut_cong", prefs.getString("user_selected", null))
        // the test opened again shows the saved choices
        val again = openPalmTest().findViewById<View>(R.id.W6)
        // Rows are matched by label on the freshly opened screen. "Không chọn" is unchecked
        // because "Ngắn" was saved.
        assertEquals(listOf(false, false, true, false, true), listOf("Không chọn", "Dài", "Ngắn", "Ngón trỏ dài", "Ngón út cong").map { isChosen(again, it) })

        test.findViewById<View>(R.id.u1).performClick()
        // nextStartedActivity pops the intent Robolectric recorded; the activity itself is not
        // launched. That is why the next line builds it from that intent.
        val reading = shadowOf(test).nextStartedActivity
        assertEquals(PalmTestDetailActivity::class.java.name, reading.component!!.className)
        val detail = Robolectric.buildActivity(PalmTestDetailActivity::class.java, reading).setup().get()
        val rows = detail.findViewById<ViewGroup>(R.id.m2)
        // The detail rows fill in after the server replies, so setup() alone leaves the container
        // empty.
        idleUntil { rows.childCount > 0 }
        // Compared as a set, so the test does not fix the order of the rows.
        assertEquals(setOf("Sinh đạo: sức khỏe dồi dào.", "Ngón tay: có tài lãnh đạo."), texts(rows).toSet())

        test.findViewById<View>(R.id.X).performClick()
        // Building from the recorded intent passes along whatever extras the palm test put on it.
        val palmReading = Robolectric.buildActivity(BoichitayActivity::class.java, shadowOf(test).nextStartedActivity).setup().get()
        assertEquals("Bói chỉ tay", palmReading.findViewById<TextView>(R.id.n5).text.toString())
    }

    @Test
    fun aHandPhotoFromThePaidPalmScreenIsUploadedAndItsReadingShown() {
        val premium = Robolectric.buildActivity(UpPremiumActivity::class.java).setup().get()
        premium.findViewById<View>(R.id.W).performClick()
        // With no paid products, the first click ends in billing error code 1, logged under the
        // tag INAPP.
        assertTrue(ShadowLog.getLogsForTag("INAPP").any { it.msg == "onBillingError: 1" })
        assertFalse(PremiumManager.instance.isPremium())
        j5.paidProducts += "com.lichvanien.pro"
        // The same click succeeds once the product id is in j5.paidProducts.
        premium.findViewById<View>(R.id.W).performClick()
        assertTrue(PremiumManager.instance.isPremium())

        val home = Robolectric.buildActivity(PalmHomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.F).performClick()
        // Built from the intent started by tapping F on the home screen, as a user would reach it.
        val capture = Robolectric.buildActivity(PalmCaptureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // the camera hands its JPEG to the listeners the screen registered, as after takePicture()
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val camera = capture.findViewById<CameraView>(R.id.U0)
        // Reflection reaches CameraView's private callback field. This lets the test deliver a
        // picture without a camera engine running.
        val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(camera) as CameraEngine.Callback
        // PictureResult.Stub's constructor is not public, so it is opened by reflection. Only data
        // is filled in.
        val picture = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        picture.data = photo.toByteArray()
        callbacks.dispatchOnPictureTaken(picture)
        // Runs the work the picture listener posted to the main thread, including starting the
        // scanning screen.
        shadowOf(getMainLooper()).idle()
        val scanning: Intent = shadowOf(capture).nextStartedActivity
        val square = File(scanning.getStringExtra("square_path")!!).inputStream().use { BitmapFactory.decodeStream(it) }
        // The 400×300 photo comes out as a 512×512 file at the path passed in the square_path
        // extra.
        assertEquals(512 to 512, square.width to square.height)

        // the marked-up photos come from the palm image host, which is not reached from here
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, Picasso.Builder(app).downloader(object : Downloader {
            override fun load(request: Request): Response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(404).message("Not Found").body(ResponseBody.create(null, "")).build()
            override fun shutdown() {}
        }).build())
        val result = Robolectric.buildActivity(PalmScaningAndPredictActivity::class.java, scanning).setup().get()
        // The result appears only after the upload reply, so this waits on layout_result becoming
        // visible.
        idleUntil { result.findViewById<View>(R.id.layout_result).visibility == View.VISIBLE }
        assertEquals("Bàn tay vuông", result.findViewById<TextView>(R.id.w5).text.toString())
        // Lists are compared in tree order, so the served items must appear in this order.
        assertEquals(listOf("1. Ngón cái", "2. Ngón trỏ"), texts(result.findViewById(R.id.f2)))
        assertEquals(listOf("Người thực tế, chăm chỉ.", "Ngón trỏ dài: có chí tiến thủ."), texts(result.findViewById(R.id.n2)))
        assertEquals(listOf("Sinh đạo rõ: sức khỏe tốt.", "Tâm đạo dài: giàu tình cảm."), texts(result.findViewById(R.id.o2)))
        assertEquals(listOf("Gò Kim Tinh đầy: yêu đời."), texts(result.findViewById(R.id.p2)))
    }
}
