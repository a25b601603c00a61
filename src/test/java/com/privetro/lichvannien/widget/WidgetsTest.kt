/*
 * Exercises the app's two home-screen widgets through Robolectric's shadow AppWidgetManager. The
 * day widget shows today's lunar date and weekday. The month widget's header, grid, today
 * highlight, event marks, settings, month arrows, configure screen and permission screen are all
 * checked. CalendarProvider answers the calendar authority from the shared events list, which
 * tests fill through addEvent before creating or redrawing a widget. rows, texts and days read the
 * rendered widget back as TextViews, and expected builds the exact cell texts for a given first
 * weekday and set of marked days.
 */
package com.privetro.lichvannien.widget

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import cat.mvmike.minimalcalendarwidget.MonthWidget
import cat.mvmike.minimalcalendarwidget.infrastructure.activity.ConfigurationActivity
import cat.mvmike.minimalcalendarwidget.infrastructure.activity.PermissionsActivity
import com.google.firebase.CanChiNames
import com.privetro.lichvannien.R
import com.privetro.lichvannien.view.ui.HomeActivity
import com.privetro.lichvannien.view.ui.SplashActivity
import com.privetro.lichvannien.view.ui.widget.SimpleAppWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    /** The system calendar: the occurrences that overlap the times at the end of the URI. */
    class CalendarProvider : ContentProvider() {
        /**
         * The last two path segments are read as the start and end of the queried range in epoch
         * millis.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // A non-numeric segment throws NumberFormatException.
            val (from, to) = uri.pathSegments.takeLast(2).map { it.toLong() }
            // Keeps events overlapping the range (start before its end, end after its start). Each
            // row holds the index, start, end, zone id and accepted status in that order, whatever
            // the projection asks for.
            return MatrixCursor(projection).apply {
                events.filter { it.first < to && it.second > from }
                    .forEachIndexed { i, e -> addRow(arrayOf(i, e.first, e.second, zone.id, CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED)) }
            }
        }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * Lives in the companion object and is shared by all tests, so calendar() clears it before
         * each one.
         */
        val events = mutableListOf<Pair<Long, Long>>()
        val zone: ZoneId = ZoneId.systemDefault()
        /**
         * Indexed by monthValue - 1 to build the expected header.
         */
        val MONTHS = listOf("một", "hai", "ba", "tư", "năm", "sáu", "bảy", "tám", "chín", "mười", "mười một", "mười hai")
        /**
         * Monday first, matching DayOfWeek.value - 1.
         */
        val WEEK = listOf("T2", "T3", "T4", "T5", "T6", "T7", "CN")
    }

    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * Fixed when the test instance is built, so every expectation in one test uses the same day.
     */
    private val today = LocalDate.now()

    @Before
    fun calendar() {
        // Clears events left by an earlier test.
        events.clear()
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
    }

    private fun addEvent(day: LocalDate) {
        // Each event runs one hour (3,600,000 ms) from 10:00 local time on the given day.
        val start = day.atTime(10, 0).atZone(zone).toInstant().toEpochMilli()
        events += start to start + 3_600_000
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }

    /** The texts of the month widget's rows: the week header first, then the weeks. */
    private fun rows(id: Int): List<List<TextView>> =
        (widgets.getViewFor(id).findViewById<ViewGroup>(R.id.widgetContainer)).children()
            .map { row -> (row as ViewGroup).children().map { it as TextView } }

    private fun header(id: Int) = widgets.getViewFor(id).findViewById<TextView>(R.id.month_year_label).text.toString()

    /**
     * Only the week rows, without the blank padding cells.
     */
    private fun days(id: Int) = rows(id).drop(1).flatten().filter { it.text.isNotEmpty() }

    /**
     * Strips the event marker, so "15•" compares as "15".
     */
    private fun isToday(cell: TextView) = cell.text.toString().removeSuffix("•") == "${today.dayOfMonth}"

    private fun texts(id: Int) = rows(id).map { row -> row.map { it.text.toString() } }

    /** The week header from the first day on, then blanks up to the 1st and the month's days. */
    private fun expected(firstDay: Int, marked: Set<Int>): List<String> {
        val first = today.withDayOfMonth(1)
        // Blank cells before the 1st. If the month starts on a Wednesday (3) with Monday first
        // (1), (3 - 1 + 7) % 7 = 2; with Sunday first (7), (3 - 7 + 7) % 7 = 3.
        val lead = (first.dayOfWeek.value - firstDay + 7) % 7
        // The header is rotated to the first day. For firstDay 7, drop(6) gives CN, then take(6)
        // gives T2 to T7.
        return WEEK.drop(firstDay - 1) + WEEK.take(firstDay - 1) + List(lead) { "" } +
            (1..today.lengthOfMonth()).map { if (it in marked) "$it•" else "$it" }
    }

    private fun settings(key: String, value: String) {
        // A fresh configuration screen each time; setting the ListPreference value stores it, and
        // idling lets the widget redraw.
        val activity = Robolectric.buildActivity(ConfigurationActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat
        fragment.findPreference<ListPreference>(key)!!.value = value
        idle()
    }

    @Test
    fun dayWidgetShowsTodaysLunarDateAndWeekday() {
        // Creating the widget runs its update, so the views are already filled.
        val id = widgets.createWidget(SimpleAppWidget::class.java, R.layout.simple_app_widget)
        val view = widgets.getViewFor(id)
        val lunar = CanChiNames.convertSolar2Lunar(today.dayOfMonth, today.monthValue, today.year, 7.0)
        assertEquals("Âm lịch: ${lunar[0]}-${lunar[1]}-${lunar[2]}", view.findViewById<TextView>(R.id.tvAmlich).text.toString())
        // Indexed with Monday as 0.
        val weekday = listOf("Thứ hai", "Thứ ba", "Thứ tư", "Thứ năm", "Thứ 6", "Thứ bảy", "Chủ nhật")[today.dayOfWeek.value - 1]
        assertEquals(weekday, view.findViewById<TextView>(R.id.tvThu).text.toString())
        assertEquals("${today.dayOfMonth}", view.findViewById<TextView>(R.id.tvNgayDL).text.toString())
        view.findViewById<View>(R.id.ll_root).performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun monthWidgetDrawsTheMonthWithTodayAndEventsAndFollowsSettingsAndDateChanges() {
        // Granted before the widget is created, so its first draw already reads events.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR)
        // The event day is never today (15, or 16 when today is the 15th), so the event mark and
        // the today highlight fall on different cells.
        val eventDay = if (today.dayOfMonth == 15) 16 else 15
        addEvent(today.withDayOfMonth(eventDay))
        val id = widgets.createWidget(MonthWidget::class.java, R.layout.month_widget)

        assertEquals("Tháng ${MONTHS[today.monthValue - 1]} ${today.year}", header(id))
        val cells = texts(id).flatten()
        // Trailing blank cells that fill out the last week are dropped.
        assertEquals(expected(1, setOf(eventDay)), cells.dropLastWhile { it.isEmpty() })
        // today stands out from the other days
        val (todayCell, others) = days(id).partition { isToday(it) }
        // others.first() needs at least one day that is not today.
        assertNotEquals(others.first().currentTextColor, todayCell.single().currentTextColor)

        settings("WIDGET_FIRST_DAY_OF_WEEK", "SUNDAY")
        assertEquals(expected(7, setOf(eventDay)), texts(id).flatten().dropLastWhile { it.isEmpty() })
        settings("WIDGET_THEME", "LIGHT")
        // With the light theme, a non-today day is drawn in R.color.G.
        assertEquals(app.getColor(R.color.G), days(id).first { !isToday(it) }.currentTextColor)

        // the calendar changed: the receiver of date changes redraws the widget
        val secondDay = if (eventDay == 15 && today.dayOfMonth != 20) 20 else 21
        addEvent(today.withDayOfMonth(secondDay))
        // The date-change broadcast is what makes the widget re-read the calendar here.
        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        idle()
        assertEquals(expected(7, setOf(eventDay, secondDay)), texts(id).flatten().dropLastWhile { it.isEmpty() })

        // the arrows show the next month and back
        val next = today.plusMonths(1)
        // The views are fetched again after each redraw rather than reused.
        widgets.getViewFor(id).findViewById<View>(R.id.month_next).performClick()
        idle()
        assertEquals("Tháng ${MONTHS[next.monthValue - 1]} ${next.year}", header(id))
        widgets.getViewFor(id).findViewById<View>(R.id.month_prev).performClick()
        idle()
        assertEquals("Tháng ${MONTHS[today.monthValue - 1]} ${today.year}", header(id))
        // the header opens the app
        widgets.getViewFor(id).findViewById<View>(R.id.month_year_label).performClick()
        idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theConfigureScreenAnswersWithTheWidgetItWasOpenedFor() {
        // No calendar permission is granted here; the configure result does not depend on it.
        val id = widgets.createWidget(MonthWidget::class.java, R.layout.month_widget)
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, ConfigurationActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val activity = shadowOf(Robolectric.buildActivity(ConfigurationActivity::class.java, intent).setup().get())
        // The screen finishes its setup with RESULT_OK and echoes the widget id it was opened for.
        assertEquals(android.app.Activity.RESULT_OK, activity.resultCode)
        assertEquals(id, activity.resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }

    @Test
    fun monthWidgetAsksForTheCalendarAndMarksEventsOnceGranted() {
        // An event today, before the permission is granted.
        addEvent(today)
        val id = widgets.createWidget(MonthWidget::class.java, R.layout.month_widget)
        // Without the permission, creating the widget starts the permission screen and draws the
        // grid with no marks.
        assertEquals(PermissionsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(expected(1, emptySet()), texts(id).flatten().dropLastWhile { it.isEmpty() })

        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR)
        // The grant is made before the callback, so the result handler finds the permission held
        // and the redraw marks today's event.
        activity.onRequestPermissionsResult(225, arrayOf(Manifest.permission.READ_CALENDAR), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(expected(1, setOf(today.dayOfMonth)), texts(id).flatten().dropLastWhile { it.isEmpty() })
    }
}
