package com.privetro.lichvannien

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import com.google.firebase.PreferenceHelper
import com.privetro.lichvannien.standin.ApiServer
import com.privetro.lichvannien.view.ui.HomeActivity
import com.privetro.lichvannien.view.ui.SplashActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start, with Robolectric as its host: `mvn -q -B test -Dtest=StartApp`. Starts the API
 * stand-in, launches the launcher (SplashActivity), lets it hand over to HomeActivity, prints what
 * the home screen's today tab shows and saves the screen as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceHelper.defaultPrefs(app).edit().putString("api_base_url", ApiServer.start()).commit()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.privetro.lichvannien.com.squareup.picasso")

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // the day page's quote and memory day, the config and the token come back on the main thread
        repeat(40) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val screen = home.window.decorView
        fun text(id: Int) = screen.findViewById<TextView>(id).text
        println("Home screen (${home.javaClass.simpleName}), today tab:")
        println("  solar: ${text(R.id.tv_ngay)}, ${text(R.id.tv_thang)}  ${text(R.id.tv_gio_hien_tai)}")
        println("  lunar: ${text(R.id.tv_amlich)}, ${text(R.id.tv_amlich_thang)}  ${text(R.id.tv_gio_hien_tai_lunar)}")
        println("  Can Chi: ${text(R.id.tv_canchi_ngay)}, ${text(R.id.tv_canchi_thang)}, ${text(R.id.tv_canchi_nam)}")
        println("  ${text(R.id.tv_giohoangdao)}")
        println("  quote: ${text(R.id.txt_danhngon)}")

        val shot = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(shot))
        val file = File("target/start.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
