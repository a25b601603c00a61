/*
 * Checks the today tab and HomnayDetailActivity against the CanChiNames calendar functions, using
 * next year's Tết Trung Thu, found by converting lunar 15/8 to solar, as a day that carries a
 * memory-day label. HomeActivity is built directly, without the splash; a date picked in the
 * chon_ngay dialog moves the tab, a fake drag moves its ViewPager2 one page, and tapping a page
 * starts the detail activity with a currentDayOffset extra. The detail tests build that activity
 * from an offset counted from today, step it with its left and right buttons and compare the texts
 * it shows, waiting wherever values come from the database on worker threads.
 */
package com.privetro.lichvannien.view.ui.homnay

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.CanChiNames
import com.google.firebase.DatePickerDialogFragment
import com.google.firebase.HomnayFragment
import com.google.firebase.PreferenceHelper
import com.google.firebase.PremiumManager
import com.google.firebase.getStarName28
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.hoangDaoDayBeforeAHacDaoDay
import com.privetro.lichvannien.offMainThread
import com.privetro.lichvannien.standin.ApiServer
import com.privetro.lichvannien.view.ui.HomeActivity
import com.privetro.lichvannien.view.ui.event.EventActivity
import com.privetro.lichvannien.view.ui.ungdung.boichitay.test.PalmTestActivity
import com.privetro.lichvannien.view.ui.ungdung.tuvi12congiap2020.Tuvi12cgActivity
import com.shawnlin.numberpicker.NumberPicker
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** The today tab from the start (HomeActivity), and the day detail it opens. */
@RunWith(RobolectricTestRunner::class)
class TodayAndDayDetailTest {

    /**
     * Same steps as useTheApiStandIn: api_base_url points at ApiServer, Picasso's provider is
     * registered under its authority and PremiumManager is loaded before any screen is built.
     */
    @Before
    fun setUp() {
        PreferenceHelper.defaultPrefs(LichVanNienApp.instance).edit().putString("api_base_url", ApiServer.start()).commit()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.privetro.lichvannien.com.squareup.picasso")
        PremiumManager.instance.load()
    }

    /**
     * With 0 it runs only tasks already due; a positive ms also advances the looper clock, so
     * tasks posted with a delay within that time run too.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Idles until the database threads have posted what [text] waits for. */
    private fun View.awaitText(id: Int, text: String) {
        // Polls every 20 ms for up to 5 s; on timeout the final assertEquals reports the text
        // actually shown.
        val end = System.currentTimeMillis() + 5000
        while (findViewById<TextView>(id).text.toString() != text && System.currentTimeMillis() < end) {
            Thread.sleep(20); idle()
        }
        assertEquals(text, findViewById<TextView>(id).text.toString())
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Taps, then advances 300 ms of looper time so the work the click posted, such as a dialog or
     * a page change, has run before the next check.
     */
    private fun View.tap(id: Int) = findViewById<View>(id).performClick().also { idle(300) }

    private fun jd(d: LocalDate) = CanChiNames.getJulianDay(d.dayOfMonth, d.monthValue, d.year)

    private fun lunar(d: LocalDate) = CanChiNames.convertSolar2Lunar(d.dayOfMonth, d.monthValue, d.year, 7.0)

    /** Tết Trung Thu (15/8 lunar) next year: a memory day of vanien.db. */
    private val trungThu = (LocalDate.now().year + 1).let {
        // Day, month and year come back at indices 0, 1 and 2, hence LocalDate.of(s[2], s[1],
        // s[0]).
        val s = CanChiNames.convertLunar2Solar(15, 8, it, 0, 7.0)
        LocalDate.of(s[2], s[1], s[0])
    }

    @Test
    fun thePickerMovesTheTodayTabSwipingShowsTheNextDayAndAPageOpensItsDetail() {
        // Built without the splash's intent, so the tab opens on today.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = home.window.decorView
        // Tapping the month title opens the DatePickerDialogFragment under the tag chon_ngay.
        root.tap(R.id.tv_thang)
        val picker = home.supportFragmentManager.findFragmentByTag("chon_ngay") as DatePickerDialogFragment
        val dialog = picker.requireView()
        dialog.findViewById<NumberPicker>(R.id.yearPicker).value = trungThu.year
        dialog.findViewById<NumberPicker>(R.id.monthPicker).value = trungThu.monthValue
        dialog.findViewById<NumberPicker>(R.id.dayPicker).value = trungThu.dayOfMonth
        dialog.tap(R.id.confirmButton)

        val tab = home.supportFragmentManager.fragments.filterIsInstance<HomnayFragment>().single()
        val pager = root.findViewById<ViewPager2>(R.id.viewPager)
        // FragmentStateAdapter tags each page fragment "f" plus its item id; this finds the page
        // on screen as long as item ids equal positions, as the default ids do.
        fun page() = tab.childFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView()
        // The same header checks run for Trung Thu and, after one swipe, for the following day.
        for (day in listOf(trungThu, trungThu.plusDays(1))) {
            val lunar = lunar(day)
            assertEquals("Tháng ${day.monthValue} - ${day.year}", root.text(R.id.tv_thang))
            assertEquals("${lunar[0]}", root.text(R.id.tv_amlich))
            assertEquals("Tháng ${lunar[1]}", root.text(R.id.tv_amlich_thang))
            assertEquals("Ngày " + CanChiNames.getCanChiNgay(jd(day)), root.text(R.id.tv_canchi_ngay))
            assertEquals("Tháng " + CanChiNames.getThangCanChi(lunar[1], lunar[2]), root.text(R.id.tv_canchi_thang))
            assertEquals("${day.dayOfMonth}", page().text(R.id.txt_ngayduong))
            if (day == trungThu) {
                // The memory-day label comes from the database after the page is drawn, so it is
                // awaited rather than read at once.
                page().awaitText(R.id.txt_lehoi, "Tết Trung Thu")
                // a swipe to the left
                pager.beginFakeDrag(); pager.fakeDragBy(-pager.width * 0.6f); pager.endFakeDrag()
                idle(500)
            }
        }

        // Tapping the page's solar day opens the detail for that day; its offset is the days from
        // today to Trung Thu plus one, because the swipe moved one day further.
        page().tap(R.id.txt_ngayduong)
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(HomnayDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(ChronoUnit.DAYS.between(LocalDate.now(), trungThu) + 1, detail.getIntExtra("currentDayOffset", 0).toLong())
    }

    @Test
    fun theDayDetailShowsTheAlmanacAndMovesByADay() {
        // Days from today to next year's Trung Thu, the same offset the today tab would pass for
        // that day.
        val offset = ChronoUnit.DAYS.between(LocalDate.now(), trungThu).toInt()
        val intent = Intent(LichVanNienApp.instance, HomnayDetailActivity::class.java).putExtra("currentDayOffset", offset)
        val activity = Robolectric.buildActivity(HomnayDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // The six hour fields, compared in order with the names getGioHoangDao returns.
        val hours = listOf(R.id.a4, R.id.e4, R.id.f4, R.id.g4, R.id.h4, R.id.i4)
        // Each pair is the expected day and the button pressed after checking it: right to the
        // next day, left back again, then 0 for no move, so the loop ends on Trung Thu.
        for ((day, move) in listOf(trungThu to R.id.btn_right1, trungThu.plusDays(1) to R.id.btn_left1, trungThu to 0)) {
            val lunar = lunar(day)
            val star = getStarName28(day.dayOfMonth, day.monthValue, day.year)
            // The row for the day's 28-star name is read off the main thread and must be unique;
            // its tuongtinh text is what the screen shows once its own load finishes.
            val row = offMainThread { LichVanNienApp.instance.payloadDb.vannienDao()!!.star28s(star) }.single()
            assertEquals("Âm lịch: ${lunar[0]}-${lunar[1]}-${lunar[2]}", root.text(R.id.Z4))
            assertEquals("${lunar[0]}", root.text(R.id.X4))
            assertEquals(CanChiNames.getCanChiNgay(jd(day)), root.text(R.id.txt_ngayam_canchi))
            assertEquals(CanChiNames.getGioHoangDao(jd(day)).toList(), hours.map { root.text(it) })
            root.awaitText(R.id.D6, row.tuongtinh!!)
            // The label is the star name followed by Tốt or Xấu in parentheses, e.g. a star named
            // X gives "X(Tốt)".
            assertTrue(root.text(R.id.M5).matches(Regex("$star\\((Tốt|Xấu)\\)")))
            // These five texts must be filled and must not contain "null", which would appear if a
            // missing value were concatenated into them.
            assertTrue(listOf(R.id.S3, R.id.l3, R.id.k3, R.id.m3, R.id.j3).all { root.text(it).isNotBlank() && "null" !in root.text(it) })
            if (move != 0) root.tap(move)
        }
        // Back on Trung Thu the label arrives after a database load, so it is awaited.
        root.awaitText(R.id.A4, "Tết Trung Thu")

        // the screens it names
        val opened = listOf(R.id.m0, R.id.I0, R.id.R).map {
            root.tap(it)
            shadowOf(activity).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(PalmTestActivity::class.java.name, Tuvi12cgActivity::class.java.name, EventActivity::class.java.name), opened)
    }

    @Test
    fun theDayDetailGreysTheDayLabelAgainAfterAHoangDaoDay() {
        // A Hoàng Đạo day followed by a Hắc Đạo day, so one step right must swap the yellow star
        // for the grey one.
        val date = hoangDaoDayBeforeAHacDaoDay()
        val intent = Intent(LichVanNienApp.instance, HomnayDetailActivity::class.java)
            .putExtra("currentDayOffset", ChronoUnit.DAYS.between(LocalDate.now(), date).toInt())
        val root = Robolectric.buildActivity(HomnayDetailActivity::class.java, intent).setup().get().window.decorView
        // Reads, through the Robolectric shadow, which drawable resource the ImageView's current
        // image was created from.
        val star = { shadowOf(root.findViewById<ImageView>(R.id.I1).drawable).createdFromResId }
        assertEquals(R.drawable.ic_star_yl, star())
        root.tap(R.id.btn_right1)
        // Checking the lunar day first proves the screen moved before the star is compared.
        assertEquals("${lunar(date.plusDays(1))[0]}", root.text(R.id.X4))
        assertEquals(R.drawable.ic_star_grey, star())
        assertEquals(root.context.getColor(R.color.grey1), root.findViewById<TextView>(R.id.r5).currentTextColor)
    }

    @Test
    fun theMenuCreatesAnEventAndSharesAsText() {
        // Built directly, so the menu belongs to a today tab showing today.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        fun menuButton(index: Int) {
            // Each press opens a new popup; its content is a ViewGroup whose child 0 starts
            // EventActivity and whose child 1 starts the share chooser.
            home.window.decorView.tap(R.id.iv_menu)
            val buttons = shadowOf(LichVanNienApp.instance).latestPopupWindow.contentView as ViewGroup
            buttons.getChildAt(index).performClick()
            idle()
        }
        menuButton(0)
        assertEquals(EventActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        menuButton(1)
        val share = shadowOf(home).nextStartedActivity
        // The share goes through a chooser; the wrapped intent must be plain text whose body ends
        // with the app's package id.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", sent.type)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=com.privetro.lichvannien"))
    }
}
