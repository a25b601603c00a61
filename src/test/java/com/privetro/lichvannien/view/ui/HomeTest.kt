/*
 * Drives HomeActivity the way a launch does: startHome builds SplashActivity, advances the main
 * looper one second so the splash can start its successor, checks that the started intent targets
 * HomeActivity and that the splash is finishing, then builds HomeActivity from that intent. Before
 * each test useTheApiStandIn sets the API base URL, so config and token requests reach ApiServer.
 * The tests read the preferences written during startup, switch tabs by setting the selected item
 * of the BottomNavigationView and checking the ViewPager's position, and read RecyclerView rows by
 * binding view holders by hand through bound.
 */
package com.privetro.lichvannien.view.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.CanChiNames
import com.google.firebase.PreferenceHelper
import com.google.firebase.PremiumManager
import com.google.firebase.RatingDialogFragment
import com.google.firebase.j5
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.idleUntil
import com.privetro.lichvannien.useTheApiStandIn
import com.privetro.lichvannien.model.db.Event
import com.privetro.lichvannien.offMainThread
import com.privetro.lichvannien.standin.ApiServer
import com.privetro.lichvannien.view.ui.premium.UpPremiumActivity
import com.privetro.lichvannien.view.ui.ungdung.palmistry.PalmHomeActivity
import com.shawnlin.numberpicker.NumberPicker
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Getters, so each access reads LichVanNienApp.instance and its preferences at that moment
     * rather than when the test object was built.
     */
    private val app get() = LichVanNienApp.instance
    private val prefs get() = PreferenceHelper.defaultPrefs(app)
    /**
     * Fixed when the test object is created; every expected date and month header below is derived
     * from it.
     */
    private val today = LocalDate.now()

    @Before
    fun pointAtTheStandIn() = useTheApiStandIn()

    private fun startHome(): HomeActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper clock by one second, so work the splash posted within that time
        // runs, including the start of the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // Building from the captured intent passes on whatever extras the splash put into it.
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
    }

    /**
     * Reads a TextView under this view by id as a plain String, so assertions can compare against
     * String literals.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theSplashCountsTheLaunchAndHomeFetchesConfigAndTokenAndAsksBeforeExit() {
        val home = startHome()
        // Robolectric starts each test with empty preferences, so a single splash run gives a
        // count of exactly 1.
        assertEquals(1, prefs.getInt("open_count", 0))
        assertTrue(System.currentTimeMillis() - prefs.getLong("last_open", 0) < 60_000)

        // no saved token, no config yet: both come from the API stand-in (settings.json)
        idleUntil { prefs.getString("auth_token", null) != null && prefs.getLong("last_time_config_check", 0) > 0 }
        // The fetched anonymous token must be kept both in preferences and in the application's
        // selection property.
        assertEquals(prefs.getString("auth_token", null), app.selection)
        assertEquals("2025,2026", prefs.getString("tuvi12congiap", null))
        assertEquals(172800000, prefs.getInt("notification_reminder_time_span", 0)) // two days in ms
        assertEquals("admob_ad_unit_id_banner", PremiumManager.instance.getBannerAdId())

        // Back on the home screen must not finish the activity; it shows the RatingDialogFragment
        // tagged exit_app, and the idle lets that fragment transaction commit.
        home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag("exit_app") is RatingDialogFragment)
        assertTrue(!home.isFinishing)
    }

    @Test
    fun aSavedTokenIsReusedAndTheConfigIsFetchedAtMostOnceADay() {
        // A saved token and a config check one hour ago (3 600 000 ms) set up the case in which
        // neither request should replace the stored values.
        prefs.edit().putString("auth_token", "saved-token")
            .putLong("last_time_config_check", System.currentTimeMillis() - 3_600_000)
            .putString("tuvi12congiap", "2000,2001").commit()
        startHome()
        assertEquals("saved-token", app.selection)
        // Fifty rounds of 20 ms give any request about a second to come back; the values must stay
        // as written, so no token fetch or config refresh has overwritten them.
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("saved-token", prefs.getString("auth_token", null))
        assertEquals("2000,2001", prefs.getString("tuvi12congiap", null))
    }

    @Test
    fun eachTabOpensOnItsFirstScreenForToday() {
        // the user's own event this month, beside the memory days of vanien.db
        val mm = "%02d".format(today.monthValue)
        // Stored before startHome so that the events tab finds it on its first load; start_time
        // uses day-month-year plus a time and month_year uses month-year, both zero-padded to two
        // digits.
        offMainThread {
            app.eventDb.eventDao().insert(Event(name = "Họp lớp", event_type = "henho", time_type = "duonglich",
                start_time = "${"%02d".format(today.dayOfMonth)}-$mm-${today.year} 19:00", month_year = "$mm-${today.year}"))
        }
        val home = startHome()
        val root = home.window.decorView
        val pager = home.findViewById<ViewPager>(R.id.viewpager)
        val nav = home.findViewById<BottomNavigationView>(R.id.s2)

        // today: the solar date, its lunar date and Can Chi as the engine gives them
        val lunar = CanChiNames.convertSolar2Lunar(today.dayOfMonth, today.monthValue, today.year, 7.0)
        // The Julian day number is what getCanChiNgay takes to give the day's Can Chi.
        val jd = CanChiNames.getJulianDay(today.dayOfMonth, today.monthValue, today.year)
        assertEquals(0, pager.currentItem)
        assertEquals("Tháng ${today.monthValue} - ${today.year}", root.text(R.id.tv_thang))
        assertEquals("${today.dayOfMonth}", root.text(R.id.tv_ngay))
        assertEquals("${lunar[0]}", root.text(R.id.tv_amlich))
        assertEquals("Tháng ${lunar[1]}", root.text(R.id.tv_amlich_thang))
        assertEquals("Ngày " + CanChiNames.getCanChiNgay(jd), root.text(R.id.tv_canchi_ngay))
        assertEquals("Tháng " + CanChiNames.getThangCanChi(lunar[1], lunar[2]), root.text(R.id.tv_canchi_thang))
        assertEquals("Năm " + CanChiNames.getCanChiYear(lunar[2]), root.text(R.id.tv_canchi_nam))
        assertEquals("${today.dayOfMonth}", root.text(R.id.txt_ngayduong))

        // month: the current month's grid
        nav.selectedItemId = R.id.navigation_lichthang
        assertEquals(1, pager.currentItem)
        assertEquals("Tháng ${today.monthValue}.${today.year}", root.text(R.id.exFiveMonthYearText))

        // converter: today, solar and lunar
        nav.selectedItemId = R.id.navigation_doingay
        assertEquals(3, pager.currentItem)
        // The six pickers hold solar day, month and year, then lunar day, month and year, all set
        // to today.
        val pickers = listOf(R.id.number_picker1, R.id.number_picker2, R.id.number_picker3, R.id.number_picker4,
            R.id.number_picker5, R.id.number_picker6).map { root.findViewById<NumberPicker>(it).value }
        assertEquals(listOf(today.dayOfMonth, today.monthValue, today.year, lunar[0], lunar[1], lunar[2]), pickers)

        // events: this year and next by month, with the memory days and the user's event
        nav.selectedItemId = R.id.navigation_event
        assertEquals(2, pager.currentItem)
        val events = home.findViewById<RecyclerView>(R.id.eventsRV)
        // The events list is filled after a load that posts back to the main thread, so the
        // adapter is set only after idling.
        idleUntil { events.adapter != null }
        val rows = (0 until events.adapter!!.itemCount).map { rowLabel(events, it) }
        // Twenty-four month headers: the twelve months of this year and the twelve of next year.
        assertEquals(24, rows.count { it.startsWith("Tháng ") })
        // Trung Thu is lunar 15/8, whose solar month varies by year; its row must follow that
        // month's header, formatted with a two-digit month as in "Tháng 09-<year>".
        val trungThu = CanChiNames.convertLunar2Solar(15, 8, today.year, 0, 7.0)
        assertTrue(rows.indexOf("Tết Trung Thu") > rows.indexOf("Tháng %02d-%d".format(trungThu[1], today.year)))
        assertTrue(rows.indexOf("Quốc khánh") > rows.indexOf("Tháng 09-${today.year}"))
        assertTrue(rows.indexOf("Họp lớp") > rows.indexOf("Tháng $mm-${today.year}"))

        // tools: the grid of assets/json/app.json
        nav.selectedItemId = R.id.navigation_tonghop
        assertEquals(4, pager.currentItem)
        val grid = home.findViewById<RecyclerView>(R.id.rcv)
        // The same 31 tiles that eachToolTileStartsItsScreen lists by title.
        assertEquals(31, grid.adapter!!.itemCount)

        nav.selectedItemId = R.id.navigation_homnay
        assertEquals(0, pager.currentItem)
    }

    /**
     * Creates and binds a holder outside the RecyclerView's own layout, so rows that are off
     * screen can be read too; the unchecked cast lets createViewHolder and bindViewHolder accept
     * the adapter's holder type.
     */
    private fun bound(list: RecyclerView, position: Int): View {
        val adapter = list.adapter!!
        @Suppress("UNCHECKED_CAST")
        val typed = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = typed.createViewHolder(list, typed.getItemViewType(position))
        typed.bindViewHolder(holder, position)
        return holder.itemView
    }

    private fun rowLabel(list: RecyclerView, position: Int) = rowText(list, position, R.id.txt_label)

    private fun rowText(list: RecyclerView, position: Int, id: Int) = bound(list, position).text(id)

    @Test
    fun eachToolTileStartsItsScreen() {
        val home = startHome()
        // Waits for the config's years because the last two tiles, each opening Tuvi12cgActivity
        // with its own year, are built from them.
        idleUntil { prefs.getString("tuvi12congiap", null) == "2025,2026" } // the years of the config
        val pager = home.findViewById<ViewPager>(R.id.viewpager)
        home.findViewById<BottomNavigationView>(R.id.s2).selectedItemId = R.id.navigation_tonghop
        val grid = home.findViewById<RecyclerView>(R.id.rcv)
        // For every tile: bind it, reset the pager to the tools page, click, and record either the
        // started activity's short class name plus its nam extra or, when no activity starts, the
        // page the pager moved to.
        val tiles = (0 until grid.adapter!!.itemCount).map { position ->
            val tile = bound(grid, position)
            // The reset is needed because tiles such as Ngày lễ trong năm and Đổi ngày switch the
            // pager instead of starting an activity, which would leave the next tile on another
            // page.
            pager.currentItem = 4
            tile.performClick()
            val next = shadowOf(home).nextStartedActivity
            // nextStartedActivity consumes the intent, so each tile sees only what its own click
            // started; null means the click stayed inside HomeActivity.
            val opens = next?.run { component!!.shortClassName.substringAfterLast('.') + (extras?.get("nam")?.let { " $it" } ?: "") }
            tile.text(R.id.txt_title) + ": " + (opens ?: "tab ${pager.currentItem}")
        }
        // Before any purchase, Bói chỉ tay opens UpPremiumActivity rather than the palm screen.
        assertEquals("""Tử vi 12 con giáp: Tuvi12cgActivity 2026
            |Tuổi xông đất: TuoixongdatActivity
            |Xem tuổi sinh con: XemtuoisinhconActivity
            |Cung hoàng đạo và tình yêu: CunghoangdaovatinhyeuActivity
            |Sao chiếu mệnh: SaochieumenhActivity
            |Ngày lễ trong năm: tab 2
            |Ngày tốt xấu: NgaytotxauActivity
            |Đổi ngày: tab 3
            |Lịch vạn sự: LichvansuActivity
            |La bàn phong thủy: ListCompassActivity
            |Xin xăm Quan Âm: QuanAmLinhXamActivity
            |Tử vi trọn đời: TuvitrondoiActivity
            |Đếm ngày đến Tết: NewYearActivity
            |Bói nốt ruồi: BoinotruoiActivity
            |Xếp hạng 12 chòm sao: XephangsaoActivity
            |Sổ mơ: SomoActivity
            |Điềm báo: DiembaoActivity
            |12 cung hoàng đạo: CunghoangdaoActivity
            |Thước Lỗ Ban: ThuocLoBanActivity
            |Chọn ngày cưới hỏi: ChonngaycuoihoiActivity
            |Văn khấn: VankhanActivity
            |Hướng làm nhà: HuongnhaActivity
            |Bí mật 12 cung hoàng đạo: BimatcunghoangdaoActivity
            |Giải mộng: GiaimongActivity
            |Phong tục Việt Nam: PhongtucvietActivity
            |Bói chỉ tay: UpPremiumActivity
            |Xem tuổi xây nhà: TuoixaynhaActivity
            |Xem tuổi vợ chồng: XemtuoivochongActivity
            |Tử vi năm ${CanChiNames.getCanChiYear(2026)} 2026: tab 4
            |Tử vi 12 con giáp 2025: Tuvi12cgActivity 2025
            |Tử vi 12 con giáp 2026: Tuvi12cgActivity 2026""".trimMargin(), tiles.joinToString("\n"))

        // after the test's own paid call and the billing flow, ads stop and the palm tile opens the palm screen
        j5.paidProducts += "com.lichvanien.pro"
        // The finally block clears the added product whether or not the assertions pass, so later
        // tests start without it.
        try {
            Robolectric.buildActivity(UpPremiumActivity::class.java).setup().get().findViewById<View>(R.id.W).performClick()
            assertFalse(PremiumManager.instance.isAdsEnabled())
            // The pager is reset as in the loop, and the tile is bound again so its click reads
            // the premium state after the purchase.
            pager.currentItem = 4
            bound(grid, tiles.indexOfFirst { it.startsWith("Bói chỉ tay") }).performClick()
            assertEquals(PalmHomeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        } finally {
            j5.paidProducts.clear()
        }
    }
}
