package com.privetro.lichvannien

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.CanChiNames
import com.google.firebase.PreferenceHelper
import com.google.firebase.PremiumManager
import com.google.firebase.TimeFormat
import com.google.firebase.buildLunarDay
import com.jaredrummler.materialspinner.MaterialSpinner
import com.privetro.lichvannien.model.data.EventModel
import com.privetro.lichvannien.model.db.Event
import com.privetro.lichvannien.model.db.EventDatabase
import com.privetro.lichvannien.service.ReminderReceiver
import com.privetro.lichvannien.standin.ApiServer
import com.privetro.lichvannien.view.ui.HomeActivity
import com.privetro.lichvannien.view.ui.event.EventActivity
import com.privetro.lichvannien.view.ui.kyniem.KyniemActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.util.GregorianCalendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/** Events: the events tab, the event screens with their reminders, the daily check, memory-day pages. */
@RunWith(RobolectricTestRunner::class)
class EventsTest {

    private val app get() = LichVanNienApp.instance
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private val year = LocalDate.now().year + 1 // the events tab shows this year and the next

    @Before
    fun start() {
        PreferenceHelper.defaultPrefs(app).edit().putString("api_base_url", ApiServer.start()).putInt("user_id", 7).commit()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.privetro.lichvannien.com.squareup.picasso")
        PremiumManager.instance.load()
    }

    private fun idle() = shadowOf(getMainLooper()).idle()

    /** A list's rows, bound by its own adapter: month headers and names. */
    private fun RecyclerView.rows(): List<View> {
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(this, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
    }

    private fun View.label() = findViewById<TextView>(R.id.txt_label).text.toString()

    /** The month header a row stands under. */
    private fun List<View>.monthOf(name: String) =
        map { it.label() }.let { labels -> labels.take(labels.indexOf(name)).last { it.startsWith("Tháng ") } }

    /** The home screen, opened on its events tab. */
    private fun eventsTab(): Pair<HomeActivity, List<View>> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.s2).selectedItemId = R.id.navigation_event
        idleUntil { home.findViewById<RecyclerView>(R.id.eventsRV).adapter != null }
        return home to home.findViewById<RecyclerView>(R.id.eventsRV).rows()
    }

    /** Taps [view] on the home screen and opens the screen it starts. */
    private inline fun <reified T : Activity> HomeActivity.open(view: View): T {
        view.performClick()
        return Robolectric.buildActivity(T::class.java, shadowOf(this).nextStartedActivity).setup().get().also { idle() }
    }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Taps a date or time field, sets its picker dialog's wheels, then the dialog's button. */
    private fun Activity.pick(field: Int, button: Int, vararg wheels: Pair<Int, Int>) {
        click(field)
        val dialog = ShadowDialog.getLatestDialog()
        wheels.forEach { (id, value) -> dialog.findViewById<NumberPicker>(id).value = value }
        dialog.findViewById<View>(button).performClick()
        idle()
    }

    private fun Activity.tap(id: Int, toast: String) {
        ShadowToast.reset()
        click(id)
        idleUntil { ShadowToast.getTextOfLatestToast() == toast }
    }

    /** The month's list (ListEventFragment), once loaded. */
    private fun Activity.monthList(): List<View> {
        idleUntil { findViewById<RecyclerView>(R.id.rvListEvent)?.adapter != null }
        return findViewById<RecyclerView>(R.id.rvListEvent).rows()
    }

    private fun Activity.waitForDetail(name: String) = idleUntil { findViewById<EditText>(R.id.etEventTitle)?.text.toString() == name }

    @Test
    fun eventsAreCreatedShownEditedAndDeletedWithTheirReminder() {
        val screen = eventsTab().first.run { open<EventActivity>(findViewById(R.id.close)) }
        screen.click(R.id.create_birthday)
        screen.tap(R.id.btn_save, "Tên sự kiện không được để trống")
        // a solar event at 09:30 on 20 December, reminded an hour before
        screen.type(R.id.edt_name, "Sinh nhật Lan")
        screen.type(R.id.edt_partner, "Lan")
        screen.pick(R.id.tv_date, R.id.confirmButton, R.id.dayPicker to 20, R.id.monthPicker to 12, R.id.yearPicker to year)
        screen.pick(R.id.tv_time, R.id.H, R.id.t2 to 9, R.id.u2 to 30)
        screen.click(R.id.cb_nhac_lich)
        screen.findViewById<MaterialSpinner>(R.id.spn_when).selectedIndex = 5
        screen.tap(R.id.btn_save, "Taọ sự kiện thành công")
        val alarm = alarms.scheduledAlarms.single { it.operation != null && it.interval == 0L }
        assertEquals(GregorianCalendar(year, 11, 20, 8, 30).timeInMillis, alarm.triggerAtTime)

        // its alarm's intent, broadcast to ReminderReceiver, shows the event's notification
        alarm.operation!!.send()
        idle()
        val shown = notifications.single()
        assertEquals("Sinh nhật Lan(Lan)", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your_channel_id", shown.channelId)
        assertEquals(HomeActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)

        // a lunar all-day event on the 10th of the 3rd lunar month, without reminder
        screen.click(R.id.create_daily_time)
        screen.type(R.id.edt_name, "Giỗ ông")
        screen.click(R.id.cb_am_lich)
        screen.click(R.id.cb_all_day)
        screen.pick(R.id.tv_date, R.id.confirmButton, R.id.dayPicker to 10, R.id.monthPicker to 3, R.id.yearPicker to year)
        screen.tap(R.id.btn_save, "Taọ sự kiện thành công")
        assertEquals(listOf(alarm), alarms.scheduledAlarms.filter { it.interval == 0L })

        // both on the events tab and in the month's list: a lunar date under the solar month it falls in
        val solar = CanChiNames.convertLunar2Solar(10, 3, year, 0, 7.0)
        val lunarMonth = "Tháng ${TimeFormat.twoDigits(solar[1])}-${solar[2]}"
        val (home, tab) = eventsTab()
        assertEquals("Tháng 12-$year", tab.monthOf("Sinh nhật Lan"))
        assertEquals(lunarMonth, tab.monthOf("Giỗ ông"))
        screen.click(R.id.create_event_list)
        assertEquals("Tháng 12-$year", screen.monthList().monthOf("Sinh nhật Lan"))
        assertEquals(lunarMonth, screen.monthList().monthOf("Giỗ ông"))

        // tapping it on the tab opens it; edited, it comes back with its new name and its reminder set again
        val edit = home.open<EventActivity>(tab.first { it.label() == "Sinh nhật Lan" })
        edit.waitForDetail("Sinh nhật Lan")
        edit.click(R.id.btnDetailEdit)
        edit.type(R.id.etEventTitle, "Sinh nhật Lan Anh")
        edit.tap(R.id.btn_save_event, "Thay đổi đã được lưu")
        edit.waitForDetail("Sinh nhật Lan Anh")
        assertEquals(alarm.triggerAtTime, alarms.scheduledAlarms.single { it.interval == 0L }.triggerAtTime)

        // deleted, once confirmed: gone from the month's list, its alarm cancelled
        edit.click(R.id.btn_delete_event)
        ShadowToast.reset()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Sự kiện đã xóa thành công" }
        assertTrue(alarms.scheduledAlarms.none { it.interval == 0L })
        // the lunar one, saved unchanged, stays under the solar month it falls in
        val lunarEdit = home.open<EventActivity>(tab.first { it.label() == "Giỗ ông" })
        lunarEdit.waitForDetail("Giỗ ông")
        lunarEdit.click(R.id.btnDetailEdit)
        lunarEdit.tap(R.id.btn_save_event, "Thay đổi đã được lưu")
        screen.onBackPressed()
        idle()
        screen.click(R.id.create_event_list)
        assertEquals(listOf(lunarMonth, "Giỗ ông"), screen.monthList().map { it.label() })
    }

    // "today" for the receiver's Date() is moved by a zone offset of whole days (java.util.Date
    // reads the clock itself)
    private val day = 24 * 60 * 60 * 1000

    private fun solarOf(shift: Int) = GregorianCalendar(SimpleTimeZone(shift * day, "shift")).apply { timeInMillis = System.currentTimeMillis() }
        .let { intArrayOf(it.get(5), it.get(2) + 1, it.get(1)) }

    private fun lunarOf(shift: Int) = solarOf(shift).let { CanChiNames.convertSolar2Lunar(it[0], it[1], it[2], 7.0) }

    /** The day [shift] days away, rated good or bad as the daily check rates it. */
    private fun ratedDayOf(shift: Int) = solarOf(shift).let { buildLunarDay(it[0], it[1], it[2], null).apply { tinhtoanTotXau() } }

    /** Fires the one alarm scheduled (the start's daily check, or an event's) as if today were [shift] days away. */
    private fun fireAlarm(shift: Int) {
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(SimpleTimeZone(shift * day, "shift"))
            alarms.fireAlarm(alarms.scheduledAlarms.single())
            idle()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    private fun titles() = notifications.map { it.extras.getString(Notification.EXTRA_TITLE) }

    @Test
    fun theDailyCheckOnTheEveOfALunarFirstDayNotifiesOfIt() {
        eventsTab() // the start schedules the daily check
        val shift = (-20..20).first { lunarOf(it + 1)[0] == 1 }
        fireAlarm(shift)
        idleUntil { "Mai: Ngày mùng 1 tháng ${lunarOf(shift + 1)[1]}" in titles() }
    }

    @Test
    fun theGoodOrBadDayReminderWaitsForTwoDaysWithoutAnOpening() {
        eventsTab()
        val prefs = PreferenceHelper.defaultPrefs(app)
        idleUntil { prefs.getLong("last_time_config_check", 0) > 0 } // the config's span, from the API
        // a day that the rules call good or bad, and neither a lunar 1st or 15th nor their eve
        val shift = (-20..20).first { s ->
            listOf(lunarOf(s)[0], lunarOf(s + 1)[0]).none { it == 1 || it == 15 } && ratedDayOf(s).totXau != 0
        }
        prefs.edit().putLong("last_open", System.currentTimeMillis()).commit() // as the splash writes it
        fireAlarm(shift)
        assertTrue(titles().none { it!!.startsWith("Hôm nay") })
        prefs.edit().putLong("last_open", System.currentTimeMillis() - 3L * day).commit()
        fireAlarm(shift)
        assertEquals(listOf("Hôm nay: ${ratedDayOf(shift).txt_title}"), titles().filter { it!!.startsWith("Hôm nay") })
    }

    @Test
    fun aMonthlyEventRemindedADayAheadNotifiesOnItsEveOnly() {
        val day = solarOf(1)
        ReminderReceiver.scheduleEventAlarm(app, EventModel(id = 1, name = "Họp tháng", time_type = "duonglich",
            start_time = "%02d-%02d-%d 08:00".format(day[0], day[1], day[2]), loop_type = "month", notify_type = "truoc1d"))
        fireAlarm(1) // on the day itself
        assertTrue(titles().isEmpty())
        fireAlarm(0) // on its eve
        assertEquals(listOf("Họp tháng"), titles())
    }

    @Test
    fun theMonthListShowsTheLatestMonthFirst() {
        offMainThread {
            listOf(1, 3, 2).forEach { m ->
                app.eventDb.eventDao().insert(Event(user_id = 7, name = "Họp $m", event_type = "congviec", time_type = "duonglich", start_time = "05-0$m-$year 10:00", month_year = "0$m-$year"))
            }
        }
        val screen = eventsTab().first.run { open<EventActivity>(findViewById(R.id.close)) }
        screen.click(R.id.create_event_list)
        assertEquals((3 downTo 1).map { "Tháng 0$it-$year" }, screen.monthList().map { it.label() }.filter { it.startsWith("Tháng ") })
    }

    @Test
    fun eventsKeptInAnEventDbAtItsDeclaredVersionStay() {
        // event.db as EventDatabase_Impl lays it out, with one event in it, left at the declared version 50
        offMainThread {
            Room.databaseBuilder(app, EventDatabase::class.java, "event.db").build().apply {
                eventDao().insert(Event(user_id = 7, name = "Giỗ ông", event_type = "ngaygio"))
                close()
            }
        }
        SQLiteDatabase.openDatabase(app.getDatabasePath("event.db").path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 50 }
        assertEquals(listOf("Giỗ ông"), offMainThread { app.eventDb.eventDao().allEvents().map { it.name } })
    }

    @Test
    fun tappingAMemoryDayShowsItsPageFromTheApi() {
        val (home, tab) = eventsTab()
        val page = home.open<KyniemActivity>(tab.first { it.label() == "Tết Trung Thu" })
        val day = page.findViewById<TextView>(R.id.txt_detail_name)
        idleUntil { day.text.isNotEmpty() }
        // the stand-in's record for memory day 9 (lunar 15/8)
        assertEquals("Ngày 15 - 08(Âm lịch)", day.text.toString())
        assertEquals("detail", page.findViewById<TextView>(R.id.txt_detail).text.toString())
        assertEquals("Tết Trung Thu", page.findViewById<TextView>(R.id.V2).text.toString())
    }
}
