/*
 * Drives the month calendar tab, the day page and the solar–lunar converter tab under Robolectric.
 * It checks what they show against CanChiNames and getTopGoodDays, computed separately in the
 * test. Tabs are hosted in a bare TabHostActivity, and the main looper only moves when idle is
 * called after clicks, page changes and swipes. Screens are read by walking view trees: cells
 * flattens the calendar page on screen into day cells in grid order. grid computes the 42 dates
 * that page should hold, so the two lists can be zipped date by date.
 */
package com.privetro.lichvannien

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.CanChiNames
import com.google.firebase.PremiumManager
import com.google.firebase.getTopGoodDays
import com.kizitonwose.calendarview.CalendarView
import com.privetro.lichvannien.view.ui.day.DayActivity
import com.privetro.lichvannien.view.ui.doingay.DoingayFragment
import com.privetro.lichvannien.view.ui.lichthang.LichThangFragment
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth

/** A plain activity that shows one tab fragment, as HomeActivity's pager does. */
class TabHostActivity : AppCompatActivity()

@RunWith(RobolectricTestRunner::class)
class MonthDayConverterTest {

    /**
     * idleFor advances the looper clock by ms and runs whatever falls due. The default of 0 runs
     * only what is already due. Page changes use 2000 ms so their scrolling can finish.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Premium state is loaded before the fragment exists. commitNow then attaches the fragment
     * synchronously, and the 100 ms idle runs whatever it posts at start.
     */
    private fun host(fragment: Fragment): AppCompatActivity {
        PremiumManager.instance.load()
        val activity = Robolectric.buildActivity(TabHostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        idle(100)
        return activity
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun lunar(d: LocalDate) = CanChiNames.convertSolar2Lunar(d.dayOfMonth, d.monthValue, d.year, 7.0)

    /** The day cells of the month page on screen, in grid order. */
    private fun cells(calendar: CalendarView): List<View> {
        // Child 0 of the CalendarView is taken as the month page on screen. Its TextView children
        // and the legend row are dropped, leaving only the week rows.
        val page = calendar.getChildAt(0) as ViewGroup
        val rows = (0 until page.childCount).map { page.getChildAt(it) }.filter { it !is TextView && it.id != R.id.legendLayout }
        // Each row holds day containers, and each container's first child is the cell that carries
        // the day texts and takes the click.
        return rows.flatMap { row -> (0 until (row as ViewGroup).childCount).map { (row.getChildAt(it) as ViewGroup).getChildAt(0) } }
    }

    /** The 42 dates a six-row grid of [month] shows, its weeks starting on the locale's first day (Sunday here). */
    private fun grid(month: YearMonth): List<LocalDate> {
        val first = month.atDay(1)
        // DayOfWeek runs from Monday 1 to Sunday 7, so value % 7 counts the days since Sunday. A
        // month starting on a Wednesday (3) begins its grid 3 days earlier; one starting on a
        // Sunday (7 % 7 = 0) begins on the 1st.
        val start = first.minusDays((first.dayOfWeek.value % 7).toLong())
        // Always 42 dates, so a month that fits in five weeks gets a sixth row from the next
        // month.
        return (0L until 42L).map { start.plusDays(it) }
    }

    private fun assertMonthShown(view: View, month: YearMonth) {
        // The title has no zero padding: month 7 shows as "Tháng 7." followed by the year.
        assertEquals("Tháng ${month.monthValue}.${month.year}", view.text(R.id.exFiveMonthYearText))
        val calendar = view.findViewById<CalendarView>(R.id.exFiveCalendar)
        val shown = cells(calendar)
        assertEquals(grid(month).map { "${it.dayOfMonth}" }, shown.map { it.text(R.id.exFiveDayText) })
        // each cell's lunar day, with the month on the first lunar day
        grid(month).zip(shown).forEach { (date, cell) ->
            val l = lunar(date)
            // A cell shows only the lunar day, except on the first day of a lunar month. Lunar 1
            // of month 4 gives "1/4", and lunar 17 gives "17".
            assertEquals(if (l[0] == 1) "1/${l[1]}" else "${l[0]}", cell.text(R.id.txt_ngayam))
        }
        // the month's good days, as the rules give them
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        // Only the part of txt_duonglich before the first hyphen, the solar day, is compared. Rows
        // are read from rv's laid-out children, so every expected row has to be laid out for the
        // lists to match.
        val expected = getTopGoodDays(month.monthValue, month.year).map { it.txt_duonglich!!.substringBefore("-") }
        assertEquals(expected, (0 until rv.childCount).map { rv.getChildAt(it).text(R.id.tv_ngayduong) })
    }

    @Test
    fun monthTabPagesAndShowsTheChosenDayThenTheDayPageMovesByOneDay() {
        val activity = host(LichThangFragment())
        val view = activity.findViewById<View>(R.id.exFiveCalendar).rootView
        val now = YearMonth.now()
        assertMonthShown(view, now)

        // One click forward and two back should leave the calendar one month before the current
        // one. Each click gets 2 s of looper time to settle.
        view.findViewById<View>(R.id.exFiveNextMonthImage).performClick()
        idle(2000)
        assertMonthShown(view, now.plusMonths(1))
        view.findViewById<View>(R.id.exFivePreviousMonthImage).performClick()
        idle(2000)
        view.findViewById<View>(R.id.exFivePreviousMonthImage).performClick()
        idle(2000)
        assertMonthShown(view, now.minusMonths(1))

        // tap the 20th of the month shown
        val date = now.minusMonths(1).atDay(20)
        // The cell index comes from the date's place in the computed grid, so cells and grid must
        // agree in order.
        cells(view.findViewById(R.id.exFiveCalendar))[grid(now.minusMonths(1)).indexOf(date)].performClick()
        val l = lunar(date)
        val jd = CanChiNames.getJulianDay(date.dayOfMonth, date.monthValue, date.year)
        // The weekday prefix is not checked, only the tail with solar day/month and lunar
        // day/month.
        assertEquals(true, view.text(R.id.txt_ngaythu).endsWith(" ${date.dayOfMonth}/${date.monthValue} (${l[0]}/${l[1]} âm lịch)"))
        assertEquals(CanChiNames.getCanChiNgay(jd), view.text(R.id.txt_ngaycanchi2))
        // The month's can chi is built from the lunar month and lunar year (l[2]), not from the
        // solar ones.
        assertEquals(CanChiNames.getThangCanChi(l[1], l[2]), view.text(R.id.txt_ngaycanchi4))
        assertEquals(CanChiNames.getCanChiYear(l[2]), view.text(R.id.txt_ngaycanchi6))
        // The ids come in pairs for each auspicious hour: hour i fills ids 2i (branch name) and
        // 2i+1 (time range).
        val hourIds = listOf(R.id.txt_giohoangdao1, R.id.txt_giohoangdao2, R.id.txt_giohoangdao3, R.id.txt_giohoangdao4,
            R.id.txt_giohoangdao5, R.id.txt_giohoangdao6, R.id.txt_giohoangdao7, R.id.txt_giohoangdao8,
            R.id.txt_giohoangdao9, R.id.txt_giohoangdao10, R.id.txt_giohoangdao11, R.id.txt_giohoangdao12)
        // "Bính Dần (3h-5h)" shows as the hour's branch "Dần" and "(3h-5h)"
        CanChiNames.getGioHoangDao(jd).forEachIndexed { i, hour ->
            assertEquals(true, view.text(hourIds[2 * i]).endsWith(hour.substringBefore(" (").substringAfter(" ")))
            assertEquals("(" + hour.substringAfter("("), view.text(hourIds[2 * i + 1]))
        }
        assertEquals("Ngày " + CanChiNames.getDateHoangHacDao(date.dayOfMonth, date.monthValue, date.year), view.text(R.id.txt_ngaytotxau))

        // "xem" opens the day page on that day
        view.findViewById<View>(R.id.btn_showtoday).performClick()
        // nextStartedActivity removes the intent it returns. It is kept in a local and used again
        // to build DayActivity.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DayActivity::class.java.name, intent.component!!.className)
        // The day, month and year travel as extras ngay, thang and nam; a missing extra would read
        // as 0.
        assertEquals(listOf(date.dayOfMonth, date.monthValue, date.year), listOf("ngay", "thang", "nam").map { intent.getIntExtra(it, 0) })

        val day = Robolectric.buildActivity(DayActivity::class.java, intent).setup()
        idle(100)
        val page = day.get().window.decorView
        // the almanac's root, the scroll view its swipes go on
        val scroll = day.get().supportFragmentManager.findFragmentByTag("day_detail")!!.requireView()
        assertDayPage(page, date)
        // A right-to-left swipe moves one day forward. The two left-to-right swipes that follow
        // move back two days, ending one day before the start.
        swipe(scroll, -400f)
        assertDayPage(page, date.plusDays(1))
        swipe(scroll, 400f)
        swipe(scroll, 400f)
        assertDayPage(page, date.minusDays(1))
        // Runs the remaining lifecycle steps before the test ends.
        day.pause().stop().destroy()
    }

    @Test
    fun theDayPageGreysTheDayLabelAgainAfterAHoangDaoDay() {
        val date = hoangDaoDayBeforeAHacDaoDay()
        val intent = Intent(LichVanNienApp.instance, DayActivity::class.java)
            .putExtra("ngay", date.dayOfMonth).putExtra("thang", date.monthValue).putExtra("nam", date.year)
        val day = Robolectric.buildActivity(DayActivity::class.java, intent).setup()
        idle(100)
        val page = day.get().window.decorView
        // Robolectric's shadow records which drawable resource the icon was created from, so the
        // icon can be compared by id.
        val star = { shadowOf(page.findViewById<ImageView>(R.id.section_hoang_hac_dao_icon).drawable).createdFromResId }
        assertEquals(R.drawable.ic_star_yl, star())
        swipe(day.get().supportFragmentManager.findFragmentByTag("day_detail")!!.requireView(), -400f)
        assertDayPage(page, date.plusDays(1))
        // On the next day both the star and the label colour must turn grey again.
        assertEquals(R.drawable.ic_star_grey, star())
        assertEquals(day.get().getColor(R.color.grey1), page.findViewById<TextView>(R.id.txt_ngaytotxau).currentTextColor)
    }

    @Test
    fun theDayPanelNamesTheLunarYearBeforeAndAfterTet() {
        // Tết falls between 21 January and 20 February: the 20th of January is still in the old lunar year
        val year = LocalDate.now().year + 1
        val view = host(LichThangFragment()).findViewById<View>(R.id.exFiveCalendar).rootView
        val calendar = view.findViewById<CalendarView>(R.id.exFiveCalendar)
        // Each month is scrolled to and given 2 s before cells reads it, because cells reads only
        // the page at child 0.
        for ((date, canChi) in listOf(LocalDate.of(year, 1, 20) to year - 1, LocalDate.of(year, 2, 20) to year)) {
            calendar.scrollToMonth(YearMonth.from(date))
            idle(2000)
            cells(calendar)[grid(YearMonth.from(date)).indexOf(date)].performClick()
            assertEquals(CanChiNames.getCanChiYear(canChi), view.text(R.id.txt_ngaycanchi6))
        }
    }

    private fun assertDayPage(page: View, date: LocalDate) {
        val l = lunar(date)
        // The solar date is shown unpadded as day-month-year after a comma; the weekday before it
        // is not checked.
        assertEquals(true, page.text(R.id.txt_ngayduong_full).endsWith(", ${date.dayOfMonth}-${date.monthValue}-${date.year}"))
        // The lunar line uses the same unpadded order: day, month, year.
        assertEquals("Âm lịch: ${l[0]}-${l[1]}-${l[2]}", page.text(R.id.txt_ngayam_full))
        val jd = CanChiNames.getJulianDay(date.dayOfMonth, date.monthValue, date.year)
        // Only the first auspicious hour is compared, in full.
        assertEquals(CanChiNames.getGioHoangDao(jd)[0], page.text(R.id.txt_giohoangdao1))
        assertEquals("${date.year}", page.text(R.id.t1))
    }

    /** A quick horizontal fling across [view]: negative [dx] moves right to left. */
    private fun swipe(view: View, dx: Float) {
        // All events share downTime t. Four moves 10 ms apart and an up at 50 ms keep the motion
        // fast. With dx = -400, x moves 500, 400, 300, 200, 100.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 300f, 0))
        for (i in 1..4) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, MotionEvent.ACTION_MOVE, 500f + dx * i / 4, 300f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 500f + dx, 300f, 0))
        idle(100)
    }

    /** Turns a picker's wheel, as a drag does, until it shows [value]. */
    private fun turn(view: View, id: Int, value: Int) {
        val picker = view.findViewById<NumberPicker>(id)
        var steps = 0
        // Each scrollBy moves the wheel by one pixel, with a negative step raising the value, so
        // the picker's own scroll handling runs as a drag's would. The 100 000-step cap ends the
        // loop if the value is never reached, and the assertion then fails.
        while (picker.value != value && steps++ < 100_000) picker.scrollBy(0, if (value > picker.value) -1 else 1)
        assertEquals(value, picker.value)
    }

    private fun values(view: View, vararg ids: Int) = ids.map { view.findViewById<NumberPicker>(it).value }

    @Test
    fun converterKeepsBothSidesInStepAndOpensTheDayPage() {
        val activity = host(DoingayFragment())
        val view = activity.findViewById<View>(R.id.number_picker1).rootView
        val today = LocalDate.now()
        // take(3) leaves out the leap flag, which the converter has no picker for.
        assertEquals(lunar(today).take(3), values(view, R.id.number_picker4, R.id.number_picker5, R.id.number_picker6))

        // 5 April 2023 falls in the leap second month of 2023
        turn(view, R.id.number_picker1, 5)
        // Pickers 1–3 hold solar day, month and year, and pickers 4–6 hold the lunar ones. Each
        // turn converts at once, so the order of the turns sets the dates passed through on the
        // way.
        turn(view, R.id.number_picker2, 4)
        turn(view, R.id.number_picker3, 2023)
        val leap = CanChiNames.convertSolar2Lunar(5, 4, 2023, 7.0)
        // The fourth element of the conversion is 1 for a leap month.
        assertEquals(1, leap[3])
        assertEquals(leap.take(3), values(view, R.id.number_picker4, R.id.number_picker5, R.id.number_picker6))

        // a lunar date in that month: the screen has no leap choice, so it reads the ordinary month
        turn(view, R.id.number_picker4, leap[0] + 1)
        // The lunar date is converted with leap flag 0, as ordinary month 2 of 2023. So the solar
        // side is not the day after 5 April.
        assertEquals(CanChiNames.convertLunar2Solar(leap[0] + 1, 2, 2023, 0, 7.0).toList(),
            values(view, R.id.number_picker1, R.id.number_picker2, R.id.number_picker3))
        turn(view, R.id.number_picker6, 2024)
        turn(view, R.id.number_picker5, 1)
        turn(view, R.id.number_picker4, 1)
        // Year, then month, then day: lunar 1/1/2024 should land on 10 February 2024 on the solar
        // side.
        assertEquals(listOf(10, 2, 2024), values(view, R.id.number_picker1, R.id.number_picker2, R.id.number_picker3))

        view.findViewById<View>(R.id.btn_chitiet).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DayActivity::class.java.name, intent.component!!.className)
        // The detail button sends the converter's current solar date, not the date the screen
        // opened on.
        assertEquals(listOf(10, 2, 2024), listOf("ngay", "thang", "nam").map { intent.getIntExtra(it, 0) })

        // 31 May, then June: the day becomes the 30th on both sides
        turn(view, R.id.number_picker2, 5)
        turn(view, R.id.number_picker1, 31)
        turn(view, R.id.number_picker2, 6)
        // Switching from 31 May to June clamps the day to 30, June's last day, and the lunar side
        // follows the clamped date.
        assertEquals(listOf(30, 6, 2024), values(view, R.id.number_picker1, R.id.number_picker2, R.id.number_picker3))
        assertEquals(lunar(LocalDate.of(2024, 6, 30)).take(3), values(view, R.id.number_picker4, R.id.number_picker5, R.id.number_picker6))
    }
}
