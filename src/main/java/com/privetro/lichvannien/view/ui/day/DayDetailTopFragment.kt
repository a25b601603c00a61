/*
 * Drives a one-row, week-by-week calendar strip around a selected date and keeps that selection in
 * step with the event bus. onViewCreated reads the start date from the fragment arguments or the
 * host intent and configures the CalendarView. Its DayBinder draws each cell with its lunar day, a
 * marker chosen from CanChiNames.getDateHoangHacDao, and a selected or normal background. The
 * selection lives in selectedDate: taps (through DayViewHolder) and the day_next/day_back bus
 * messages change it, refresh the old and new cells, and rebroadcast it as a change_date message.
 * The fragment is subscribed only between onStart and onStop, and MonthScrollHandler retitles the
 * header as the strip scrolls.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.privetro.lichvannien.view.ui.day

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import java.time.format.DateTimeFormatter
import com.google.firebase.daysOfWeekFromLocale
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.YearMonth
import java.time.LocalDate
import java.time.format.TextStyle
import java.time.DayOfWeek
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.CalendarDay
import com.google.firebase.toShortDayName
import androidx.core.view.children
import com.kizitonwose.calendarview.model.CalendarMonth
import org.greenrobot.eventbus.EventBus
import com.privetro.lichvannien.R.id as xi0
import com.google.firebase.CanChiNames
import org.greenrobot.eventbus.Subscribe
import com.kizitonwose.calendarview.CalendarView
import com.google.firebase.setTextColorRes
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DayDetailTopFragment : Fragment() {
    private val titleIds = intArrayOf(
        R.id.txt_vt_tit,
        R.id.txt_vt,
        R.id.txt_phan_tit,
    )

    private val phanIds = intArrayOf(
        R.id.txt_phan
    )

    private val selectedDates = mutableSetOf<LocalDate>()

    /**
     * This is the day currently highlighted. It is null only before onViewCreated sets it, and the
     * bus handler returns early while it is null. The day click handler also reads and replaces
     * it, so it can refresh the previously selected cell.
     */
    var selectedDate: LocalDate? = null
    private val today = LocalDate.now()
    /**
     * Gives the full month name in the default locale, used by MonthScrollHandler for the month
     * title.
     */
    private val monthFormatter = DateTimeFormatter.ofPattern("MMMM")

    // Broadcasts the selected date over the event bus.
    fun postDateChange(date: LocalDate) {
        // While registered, this fragment also receives its own change_date post, but
        // onMessageEvent ignores that type.
        val obj = JSONObject()
        obj.put("type", "change_date")
        obj.put("day", date.dayOfMonth)
        obj.put("month", date.monthValue)
        obj.put("year", date.year)
        EventBus.getDefault().post(obj)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.fragment_day_detail_top,
            container,
            false
        )
    }

    // Moves the selected date one day forward ("day_next") or back ("day_back").
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(jsonObject: JSONObject?) {
        Log.e("Message", "$jsonObject")
        // Interpolating the value turns a null object into the string "null", which matches
        // neither branch. An object without a "type" key makes JSONObject.get throw JSONException
        // instead.
        if ("${jsonObject?.get("type")}" == "day_next") {
            if (selectedDate == null) {
                return
            }
            // The deprecated Date constructor adds 1900 to the year and getYear subtracts it
            // again, and Date months are 0-based, hence the -1 here and +1 below. The round trip
            // keeps the real year. Calendar.add handles month and year rollover, e.g. 31 Dec 2024
            // plus one day gives 1 Jan 2025.
            val date = Date(
                selectedDate!!.year,
                selectedDate!!.monthValue - 1,
                selectedDate!!.dayOfMonth
            )
            val cal = Calendar.getInstance()
            cal.time = date
            cal.add(Calendar.DAY_OF_MONTH, 1)
            val xyz = cal.time
            // The old date is kept so its cell can be redrawn without the selected background.
            val selectedId = selectedDate

            selectedDate = LocalDate.of(
                xyz.year,
                xyz.month + 1,
                xyz.date
            )

            // Scrolling first puts the new date's week on screen. Both the new and old cells are
            // then rebound, because bind picks the background by comparing with selectedDate.
            requireView().findViewById<CalendarView>(xi0.q1).scrollToDate(
                selectedDate!!, DayOwner.THIS_MONTH
            )

            selectedDate?.let {
                requireView().findViewById<CalendarView>(xi0.q1).notifyDateChanged(it)
            }

            selectedId?.let {
                requireView().findViewById<CalendarView>(xi0.q1).notifyDateChanged(it)
            }
            // Announces the new date to other subscribers.
            postDateChange(selectedDate!!)
        }

        if ("${jsonObject?.get("type")}" == "day_back") {
            if (selectedDate == null) {
                return
            }


            // This is the same conversion as day_next but with -1 day, e.g. 1 Mar 2024 goes back
            // to 29 Feb 2024 because Calendar accounts for the leap year.
            val date = Date(
                selectedDate!!.year,
                selectedDate!!.monthValue - 1,
                selectedDate!!.dayOfMonth
            )
            val cal = Calendar.getInstance()
            cal.time = date
            cal.add(Calendar.DAY_OF_MONTH, -1)
            val xyz = cal.time
            val selectedId = selectedDate

            selectedDate = LocalDate.of(
                xyz.year,
                xyz.month + 1,
                xyz.date
            )

            requireView().findViewById<CalendarView>(xi0.q1).scrollToDate(
                selectedDate!!, DayOwner.THIS_MONTH
            )

            selectedDate?.let {
                requireView().findViewById<CalendarView>(xi0.q1).notifyDateChanged(it)
            }

            selectedId?.let {
                requireView().findViewById<CalendarView>(xi0.q1).notifyDateChanged(it)
            }

            postDateChange(selectedDate!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // The subscription lasts only while the fragment is started, so day_next and day_back
        // posted while it is stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Fragment arguments take priority. Without them the host activity's intent extras are
        // used, and if both are absent the !! below throws.
        val arguments = arguments ?: activity?.intent?.extras

        val nam = arguments!!.getInt("nam", 0)
        val thang = arguments.getInt("thang", 0)
        val ngay = arguments.getInt("ngay", 0)

        // Missing keys default to 0, and LocalDate.of rejects a month or day of 0 with
        // DateTimeException, so the caller must supply a real date.
        selectedDate = LocalDate.of(
            nam, thang, ngay
        )

        val daysOfWeek = daysOfWeekFromLocale()

        // Each child of this header must be a TextView, and its index picks the matching weekday,
        // so the header may hold no more children than daysOfWeek has entries. Names are taken in
        // English and upper-cased, e.g. MON, before being passed to toShortDayName.
        requireView().findViewById<ViewGroup>(xi0.V1).children.forEachIndexed { index, view ->
            (view as TextView).apply {
                typeface = LichVanNienApp.instance.boldTypeface
                text = toShortDayName(
                    daysOfWeek[index].getDisplayName(
                        TextStyle.SHORT,
                        Locale.ENGLISH
                    ).toUpperCase(Locale.ENGLISH)
                )
            }
        }

        // The scrollable range spans 21 months, from ten before to ten after the current month.
        // Weeks start on the first day returned by daysOfWeekFromLocale.
        val currentMonth = YearMonth.now()
        val firstMonth = currentMonth.minusMonths(10)
        val lastMonth = currentMonth.plusMonths(10)

        requireView().findViewById<CalendarView>(xi0.q1).setup(
            firstMonth, lastMonth, daysOfWeek.first()
        )
        requireView().findViewById<CalendarView>(xi0.q1).scrollToMonth(currentMonth)

        if (resources.getBoolean(R.bool.isTablet)) {
            val px1 = 0
            val px2 = 0
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            // Each tablet cell is a seventh of the full screen width from the system display
            // metrics, with nothing subtracted since both offsets are 0. For example, 1200 px
            // gives round(171.43)=171 px wide and 171*3/4=128 px high after integer division.
            val itemWidth = ((screenWidth - px1 - px2).toFloat() / 7).roundToInt()

            requireView().findViewById<CalendarView>(xi0.q1).setDayHeight(itemWidth * 3 / 4)
            requireView().findViewById<CalendarView>(xi0.q1).setDayWidth((itemWidth).toInt())
        }
        requireView().findViewById<CalendarView>(xi0.q1).setDayBinder(
            object : DayBinder<DayViewHolder> {
                override fun create(view: View): DayViewHolder {
                    return DayViewHolder(
                        this@DayDetailTopFragment,
                        view
                    )
                }

                override fun bind(container: DayViewHolder, day: CalendarDay) {
                    // The day is stored on the holder so a click on this cell knows which date it
                    // holds.
                    container.day = day
                    val textView = container.dayText
                    val lunarTextView = container.lunarText
                    val layout = container.container

                    val markerA = (container.markerA)
                    val markerB = (container.markerB)

                    textView.typeface =
                        LichVanNienApp.instance.sandBoldTypeface
                    lunarTextView.typeface =
                        LichVanNienApp.instance.regularTypeface

                    textView.text = day.date.dayOfMonth.toString()

                    // The solar date is converted with 7.0 as the fourth argument, and only
                    // element 0 of the result is shown under the day number.
                    val arrLunarDate = CanChiNames.convertSolar2Lunar(
                        day.date.dayOfMonth,
                        day.date.monthValue,
                        day.date.year,
                        7.0
                    )

                    lunarTextView.text = arrLunarDate.get(0).toString()
                    val ngayden = CanChiNames.getDateHoangHacDao(
                        day.date.dayOfMonth,
                        day.date.monthValue,
                        day.date.year
                    )
                    // This is a three-way choice on the returned label: "Bình Thường" hides both
                    // markers, "Hắc Đạo" shows only markerB, and any other value shows only
                    // markerA.
                    if (ngayden == "Bình Thường") {
                        markerA.visibility = View.GONE
                        markerB.visibility = View.GONE
                    } else if (ngayden == "Hắc Đạo") {
                        markerA.visibility = View.GONE
                        markerB.visibility = View.VISIBLE
                    } else {
                        markerA.visibility = View.VISIBLE
                        markerB.visibility = View.GONE
                    }

                    // Because the background depends on this comparison, changing the selection
                    // requires notifyDateChanged on both the old and new dates.
                    if (selectedDate == day.date) {
                        layout.setBackgroundResource(R.drawable.day_selected_bg)
                    } else {
                        layout.setBackgroundResource(R.drawable.calendar_selector)
                    }

                    // Grey is applied first and red overwrites it on Sundays. Days outside
                    // DayOwner.THIS_MONTH stay grey, even on Sundays.
                    if (day.owner == DayOwner.THIS_MONTH) {
                        setTextColorRes(textView, R.color.example_5_text_grey_light)
                        setTextColorRes(lunarTextView, R.color.example_5_text_grey_light)
                        if (day.date.dayOfWeek == DayOfWeek.SUNDAY) {
                            setTextColorRes(textView, R.color.red_800)
                            setTextColorRes(lunarTextView, R.color.red_800)
                        }
                    } else {
                        setTextColorRes(textView, R.color.example_4_grey_past)
                        setTextColorRes(lunarTextView, R.color.example_4_grey_past)
                    }
                }
            }
        )

        requireView().findViewById<CalendarView>(xi0.q1).setMonthScrollListener(
            MonthScrollHandler()
        )

        // The calendar's height is set to one day cell, matching the one-row limit below. It reads
        // dayHeight after the tablet branch may have changed it.
        requireView().findViewById<CalendarView>(xi0.q1).layoutParams =
            requireView().findViewById<CalendarView>(xi0.q1).layoutParams.apply {
                height = requireView().findViewById<CalendarView>(xi0.q1).dayHeight
            }

        // A single row with no month boundaries turns the calendar into a continuous week strip,
        // so one row can span two months, which MonthScrollHandler must handle.
        requireView().findViewById<CalendarView>(xi0.q1).setInDateStyle(
            InDateStyle.FIRST_MONTH
        )
        requireView().findViewById<CalendarView>(xi0.q1).setMaxRowCount(1)
        requireView().findViewById<CalendarView>(xi0.q1).setHasBoundaries(false)

        // This runs after setup and the binder are in place, so the strip opens on the selected
        // date's week instead of the current month scrolled to earlier.
        requireView().findViewById<CalendarView>(xi0.q1).scrollToDate(
            selectedDate!!, DayOwner.THIS_MONTH
        )
    }

    // Updates the year and month titles for the visible range.
    inner class MonthScrollHandler : (CalendarMonth) -> Unit {
        override fun invoke(p1: CalendarMonth) {

            // A maxRowCount of 6 is treated as a full month view. Any other count, such as the 1
            // set in onViewCreated, goes to the week branch, which builds titles from the first
            // and last visible dates.
            if (requireView().findViewById<CalendarView>(xi0.q1).maxRowCount == 6) {
                requireView().findViewById<TextView>(xi0.t1).text =
                    p1.yearMonth.year.toString()
                requireView().findViewById<TextView>(xi0.s1).text =
                    monthFormatter.format(p1.yearMonth)
            } else {
                val firstDate = p1.weekDays.first().first().date
                val lastDate = p1.weekDays.last().last().date

                if (firstDate.yearMonth == lastDate.yearMonth) {
                    requireView().findViewById<TextView>(xi0.t1).text =
                        firstDate.yearMonth.year.toString()
                    requireView().findViewById<TextView>(xi0.s1).text =
                        monthFormatter.format(firstDate)
                } else {
                    // A week spanning two months shows both month names, and shows two years only
                    // when they differ. For example, 29 Dec 2025 to 4 Jan 2026 in an English
                    // locale shows "December - January" and "2025 - 2026".
                    requireView().findViewById<TextView>(xi0.s1).text =
                        monthFormatter.format(firstDate) + " - " + monthFormatter.format(lastDate)

                    if (firstDate.year == lastDate.year) {
                        requireView().findViewById<TextView>(xi0.t1).text =
                            firstDate.yearMonth.year.toString()
                    } else {
                        requireView().findViewById<TextView>(xi0.t1).text =
                            firstDate.yearMonth.year
                                .toString() + " - " + lastDate.yearMonth.year
                    }
                }
            }
        }
    }
}
