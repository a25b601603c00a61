package com.privetro.lichvannien

import android.os.Looper
import com.google.firebase.CanChiNames
import com.google.firebase.PreferenceHelper
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.standin.ApiServer
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.util.concurrent.Executors

/** Room refuses queries on the main thread, as the app's screens do too: run them off it. */
fun <T> offMainThread(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

/** Idles the main looper until [done] holds: API answers and the screens' worker threads post back there. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue(done())
}

/** Points the app at the API stand-in and gives Picasso its context, before a screen starts. */
fun useTheApiStandIn() {
    PreferenceHelper.defaultPrefs(LichVanNienApp.instance).edit().putString("api_base_url", ApiServer.start()).commit()
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.privetro.lichvannien.com.squareup.picasso")
    PremiumManager.instance.load()
}

/** The first day from today that is Hoàng Đạo and followed by a Hắc Đạo day. */
fun hoangDaoDayBeforeAHacDaoDay(): LocalDate {
    val label = { d: LocalDate -> CanChiNames.getDateHoangHacDao(d.dayOfMonth, d.monthValue, d.year) }
    return generateSequence(LocalDate.now()) { it.plusDays(1) }.first { label(it) == "Hoàng Đạo" && label(it.plusDays(1)) == "Hắc Đạo" }
}
