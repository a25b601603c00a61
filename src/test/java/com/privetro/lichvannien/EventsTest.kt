package com.privetro.lichvannien

import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.TextView
import com.google.firebase.PreferenceHelper
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.standin.ApiServer
import com.privetro.lichvannien.view.ui.kyniem.KyniemActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventsTest {

    private val app get() = RuntimeEnvironment.getApplication() as LichVanNienApp

    /** Idles the main looper until [done] holds: the screens' worker threads and API calls post back to it. */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    @Test
    fun aMemoryDayPageShowsItsTextFromTheApi() {
        PreferenceHelper.defaultPrefs(app).edit().putString("api_base_url", ApiServer.start()).commit()
        PremiumManager.instance.load()
        // as the events tab opens a memory day: its vanien.db id and name (Tết Trung Thu, lunar 15/8)
        val intent = Intent(app, KyniemActivity::class.java).putExtra("id", 9).putExtra("name", "Tết Trung Thu")
        val page = Robolectric.buildActivity(KyniemActivity::class.java, intent).setup().get()
        val day = page.findViewById<TextView>(R.id.txt_detail_name)
        waitUntil { day.text.isNotEmpty() }
        assertEquals("Ngày 15 - 08(Âm lịch)", day.text.toString())
        assertEquals("detail", page.findViewById<TextView>(R.id.txt_detail).text.toString())
        assertEquals("Tết Trung Thu", page.findViewById<TextView>(R.id.V2).text.toString())
    }
}
