/*
 * Shows a scrollable month calendar with a lunar label and marker on each day, plus a detail panel
 * for one selected date. selectedDate is the state shared by all of it: setup, the date picker and
 * day-cell clicks set it, the day binder reads it to draw the highlight, and showDayInfo fills the
 * panel from it. The calendar's month scroll listener drives the rest: it retitles the header and
 * calls updateMonth, which rebuilds the good-day list and may load a native ad. Views are looked
 * up by id on each use, so most handlers need the fragment's view to exist when they run.
 */
package com.privetro.lichvannien.view.ui.lichthang

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.DayListAdapter
import com.google.firebase.CanChiNames
import com.google.firebase.daysOfWeekFromLocale
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.utils.next
import com.google.firebase.BaseFragment
import com.google.firebase.setTextColorRes
import java.time.YearMonth
import com.google.firebase.getTopGoodDays
import java.time.LocalDate
import java.time.format.TextStyle
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import java.time.DayOfWeek
import com.google.firebase.showInterstitial
import com.google.firebase.DatePickerListener
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.model.CalendarDay
import com.google.firebase.setTypefaceByIds
import com.kizitonwose.calendarview.model.CalendarMonth
import com.google.firebase.PremiumManager
import com.google.firebase.loadAdMobNative
import com.google.firebase.DatePickerDialogFragment
import com.google.firebase.formatMonthDay
import com.google.firebase.toFullDayName
import com.google.firebase.toShortDayName
import com.kizitonwose.calendarview.utils.previous
import com.kizitonwose.calendarview.CalendarView
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.NgayAmDuong
import com.privetro.lichvannien.view.ui.day.DayActivity
import com.privetro.lichvannien.view.ui.premium.UpPremiumActivity
import java.util.Locale

class LichThangFragment : BaseFragment() {
    /**
     * Date whose details fill the panel and whose cell gets the selected background; null means no
     * cell is highlighted and showDayInfo does nothing.
     */
    private var selectedDate: LocalDate? = null

    /**
     * Called from the month scroll listener with a 1-based month, so the list and ad follow
     * whichever month the calendar shows.
     */
    private fun updateMonth(month: Int, year: Int) {
        // Copied to a mutable list because setupDayList takes a MutableList.
        val ngayTotThang = getTopGoodDays(month, year).toMutableList()

        setupDayList(ngayTotThang, month, year)

        val premiumManager = PremiumManager.instance
        // No ad work happens when ads are off; the ad also needs an attached activity, and it goes
        // into the fl_adplaceholder container.
        if (premiumManager.isAdsEnabled()) {
            val act = activity
            act?.let {
                val adUnitId = premiumManager.getNativeAdId()
                loadAdMobNative(act, adUnitId, view!!.findViewById<ViewGroup>(R.id.fl_adplaceholder))
            }
        }
    }

    //region Button call back
    private var onPickDateClicked: ((View) -> Unit) =
        {
            val datePicker = DatePickerDialogFragment()
            datePicker.ondateSelected = object : DatePickerListener {
                // The picker's month is passed straight to LocalDate.of and YearMonth.of, which
                // need it in 1..12, so the picker must report months 1-based.
                override fun onDateSelected(day: Int, month: Int, year: Int) {
                    // The picker callback passes day, month, year, but LocalDate.Q takes year, month,
                    // day.
                    selectedDate = LocalDate.of(year, month, day)
                    val exFiveCalendar = view!!.findViewById<CalendarView>(R.id.exFiveCalendar)

                    // Scrolling and panel refresh happen only once the calendar has a visible
                    // month; otherwise the new date is stored but not shown.
                    if (exFiveCalendar.findFirstVisibleMonth() != null) {
                        val monthEntered = YearMonth.of(year, month)
                        view!!.findViewById<CalendarView>(R.id.exFiveCalendar).scrollToMonth(monthEntered)
                        showDayInfo(selectedDate)

                    }
                }

            }
            datePicker.show(requireFragmentManager(), "chon_ngay")
        }

    /**
     * Does nothing while no date is selected.
     */
    private var onViewDayClicked: ((View) -> Unit) =
        {
            if (selectedDate != null) {
                val activity = requireActivity()
                // The activity starts only in the callback given to showInterstitial, so the date
                // is read when that callback runs, not when the button is pressed.
                showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
                    val extras = Bundle()
                    // DayActivity gets the date as three ints under "ngay", "thang" and "nam",
                    // with the month 1-based.
                    extras.putInt("ngay", selectedDate!!.dayOfMonth)
                    extras.putInt("thang", selectedDate!!.monthValue)
                    extras.putInt("nam", selectedDate!!.year)
                    val intent = Intent(activity, DayActivity::class.java)
                    intent.putExtras(extras)
                    startActivity(intent)
                }
            }
        }

    /**
     * Moves one month back from the first visible month, not from selectedDate, so it also works
     * after a date-picker jump; with no visible month the tap is ignored.
     */
    private var onPreviousMonthClicked: ((View) -> Unit) =
        {
            val calendar = view!!.findViewById<CalendarView>(R.id.exFiveCalendar)
            calendar.findFirstVisibleMonth()?.let {
                view!!.findViewById<CalendarView>(R.id.exFiveCalendar).smoothScrollToMonth(it.yearMonth.previous)
            }
        }

    /**
     * Same as the previous-month handler but one month forward, with the same no-visible-month
     * case.
     */
    private var onNextMonthClicked: ((View) -> Unit) =
        {
            val calendar = view!!.findViewById<CalendarView>(R.id.exFiveCalendar)
            calendar.findFirstVisibleMonth()?.let {
                view!!.findViewById<CalendarView>(R.id.exFiveCalendar).smoothScrollToMonth(it.yearMonth.next)
            }
        }

    /**
     * The button is hidden for premium users in onViewCreated, so this normally runs only for
     * non-premium users.
     */
    private var onPremiumClicked: (View) -> Unit = {
        startActivity(Intent(requireContext(), UpPremiumActivity::class.java))
    }
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Sets fonts once at inflation: the bold group is titles and labels, and the two regular
        // groups are the rest of the text.
        val layoutRes = R.layout.fragment_lichthang
        val view = inflater.inflate(layoutRes, container, false)
        val textBoldIds = intArrayOf(R.id.txt_ngaythu, R.id.txt_ngaycanchi2,
            R.id.txt_ngaycanchi4, R.id.txt_ngaycanchi6, R.id.txt_giohoangdao1,
            R.id.txt_giohoangdao3, R.id.txt_giohoangdao5,
            R.id.txt_giohoangdao7, R.id.txt_giohoangdao9, R.id.txt_giohoangdao11,
            R.id.txt_ngaytot_title, R.id.txt_ngaytet)
        val regularTextIds = intArrayOf(R.id.txt_ngaycanchi1, R.id.txt_ngaycanchi3,
            R.id.txt_ngaycanchi5, R.id.txt_ngaytotxau, R.id.txt_note)
        // These are the six even-numbered hour views, which showDayInfo fills with the bracketed
        // half of each hour entry.
        val giohd = intArrayOf(R.id.txt_giohoangdao2,
            R.id.txt_giohoangdao4, R.id.txt_giohoangdao6,
            R.id.txt_giohoangdao8, R.id.txt_giohoangdao10,
            R.id.txt_giohoangdao12)
        val linotteV2Font = LichVanNienApp.instance.boldTypeface
        // The cast is needed because setTypefaceByIds takes a ViewGroup; the layout root must be
        // one or this throws.
        setTypefaceByIds(textBoldIds, linotteV2Font, view as ViewGroup)
        setTypefaceByIds(regularTextIds,
            LichVanNienApp.instance.regularTypeface, view)
        setTypefaceByIds(giohd,
            LichVanNienApp.instance.regularTypeface, view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts on today so the panel has content and today's cell is highlighted on first bind.
        selectedDate = LocalDate.now()
        showDayInfo(selectedDate)

        view.findViewById<TextView>(R.id.exFiveMonthYearText).setOnClickListener(onPickDateClicked)

        view.findViewById<Button>(R.id.btn_showtoday).setOnClickListener(onViewDayClicked)

        // Holds one calendar cell's views, and the day bound last, so the click listener knows
        // which date it stands for.
        class DayViewHolder(view: View) : ViewContainer(view) {

            val dayText = view.findViewById<TextView>(R.id.exFiveDayText)
            val dayLayout = view.findViewById<LinearLayout>(R.id.dayLayout)
            val lunarText = view.findViewById<TextView>(R.id.txt_ngayam)
            val luckyStar = view.findViewById<View>(R.id.daysaolon)
            val unluckyStar = view.findViewById<View>(R.id.daysaonho)

            // Set by the day binder before the cell can be clicked; a click before any bind would
            // throw.
            lateinit var day: CalendarDay

            init {
                setTypefaceByIds(intArrayOf(R.id.exFiveDayText),
                    LichVanNienApp.instance.boldTypeface, view as ViewGroup)
                setTypefaceByIds(intArrayOf(R.id.txt_ngayam),
                    LichVanNienApp.instance.regularTypeface, view)

                view.setOnClickListener {
                    // Clicking the selected date again does nothing. Otherwise both the new and
                    // old dates are rebound so one gains and one loses the highlight, and the old
                    // date is skipped when it was null.
                    if (selectedDate != day.date) {
                        val oldDate = selectedDate
                        selectedDate = day.date
                        this@LichThangFragment.view!!.findViewById<CalendarView>(R.id.exFiveCalendar).notifyDateChanged(day.date)
                        oldDate?.let {
                            this@LichThangFragment.view!!.findViewById<CalendarView>(R.id.exFiveCalendar).notifyDateChanged(it)
                        }
                        showDayInfo(day.date)
                    }
                }
            }

        }

        // Holds the weekday legend row shown above each month.
        class MonthHeaderViewHolder(view: View) : ViewContainer(view) {
            val legendLayout = view.findViewById<LinearLayout>(R.id.legendLayout)
        }

        class MonthHeaderBinder(private val daysOfWeek: Array<DayOfWeek>)
            : MonthHeaderFooterBinder<MonthHeaderViewHolder> {
            override fun create(view: View): MonthHeaderViewHolder {
                return MonthHeaderViewHolder(view)
            }

            override fun bind(container: MonthHeaderViewHolder, month: CalendarMonth) {
                // The tag acts as a done flag: the first bind writes the legend and stores the
                // month, and later binds of a reused header skip the work, since the weekday names
                // never change.
                if (container.legendLayout.tag == null) {
                    container.legendLayout.tag = month.yearMonth

                    // Children are matched to daysOfWeek by position, so the legend must hold at
                    // most as many children as there are weekdays, and all of them must be
                    // TextViews.
                    container.legendLayout.children.map {
                        it as TextView
                    }.forEachIndexed { index, tv ->
                        tv.text = toShortDayName(daysOfWeek[index].getDisplayName(
                            TextStyle.SHORT, Locale.ENGLISH).uppercase(Locale.ENGLISH))
                        tv.typeface = LichVanNienApp.instance.boldTypeface
                    }

                    month.yearMonth
                }
            }
        }

        // Fetched once and used both for the first day of the week in setup and for the legend
        // order, so header columns and day columns line up.
        val daysOfWeek = daysOfWeekFromLocale()
        val currentMonth = YearMonth.now()
        val calendar = view.findViewById<CalendarView>(R.id.exFiveCalendar)
        // The range runs 500 months before and after the current month, about 41 years each way,
        // and the calendar cannot scroll past it.
        calendar.setup(currentMonth.minusMonths(500L),
            currentMonth.plusMonths(500L), daysOfWeek.first())
        calendar.scrollToMonth(currentMonth)
        // On tablets cell size comes from screen width. For example a 1080-pixel width gives
        // 1080/7 = 154.3, plus 0.5 then truncated to 154 wide, and 154*5/9 = 85 high.
        if (resources.getBoolean(R.bool.isTablet)) {
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val dayWidth = ((screenWidth / 7f) + 0.5).toInt()
            calendar.dayHeight = dayWidth * 5 / 9
            calendar.dayWidth = dayWidth
        }

        calendar.dayBinder = object : DayBinder<DayViewHolder> {
            override fun create(view: View) = DayViewHolder(view)
            // Rebinding runs all of this again for the cell, so the highlight, markers and colors
            // are rebuilt each time.
            override fun bind(container: DayViewHolder, day: CalendarDay) {
                container.day = day
                val dayText = container.dayText
                val dayCell = container.dayLayout
                val lunarText = container.lunarText
                val luckyStar = container.luckyStar
                val unluckyStar = container.unluckyStar

                dayText.text = day.date.dayOfMonth.toString()
                // Entries 0, 1 and 2 of the result are used in this file as the converted day,
                // month and year.
                val canChi = CanChiNames.convertSolar2Lunar(day.date.dayOfMonth, day.date.monthValue,
                    day.date.year, 7.0)
                var amlichtext = canChi[0].toString()
                // The label is the day alone, except on converted day 1 where the month is added,
                // e.g. "1/8".
                if (canChi[0] == 1) {
                    amlichtext = "${canChi[0]}/${canChi[1]}"
                }
                lunarText.text = amlichtext

                // The returned string picks the marker. "Bình Thường" hides both, "Hắc Đạo" shows
                // only the small one, and any other value shows only the large one.
                val hoaclamdao = CanChiNames.getDateHoangHacDao(day.date.dayOfMonth,
                    day.date.monthValue, day.date.year)

                if (hoaclamdao == "Bình Thường") {
                    luckyStar.visibility = View.GONE
                    unluckyStar.visibility = View.GONE
                } else if (hoaclamdao == "Hắc Đạo") {
                    luckyStar.visibility = View.GONE
                    unluckyStar.visibility = View.VISIBLE
                } else {
                    luckyStar.visibility = View.VISIBLE
                    unluckyStar.visibility = View.GONE
                }
                // The chosen background is final unless the Tết case below replaces it, so a
                // selected Tết day shows the Tết background.
                dayCell.setBackgroundResource(if (selectedDate == day.date) {
                    R.drawable.day_selected_bg
                } else {
                    R.drawable.calendar_selector
                })
                //Ngày tết
                if (canChi[1] == 1 && (canChi[0] == 1 || canChi[0] == 2 || canChi[0] == 3)) {
                    dayCell.setBackgroundResource(R.drawable.bg_ngaytet)
                    setTextColorRes(dayText, R.color.blue1)
                    setTextColorRes(lunarText, R.color.blue2)
                }

                // Text colors are set last and always, so they win over any earlier color. Sundays
                // of the shown month get red, and days outside it are greyed.
                if (day.owner == DayOwner.THIS_MONTH) {
                    setTextColorRes(dayText, R.color.example_5_text_grey_light)
                    setTextColorRes(lunarText, R.color.example_5_text_grey_light)

                    if (day.date.dayOfWeek == DayOfWeek.SUNDAY) {
                        setTextColorRes(dayText, R.color.red_801)
                        setTextColorRes(lunarText, R.color.red_801)
                    }
                } else {
                    setTextColorRes(dayText, R.color.example_4_grey_past)
                    setTextColorRes(lunarText, R.color.example_4_grey_past)
                }

            }
        }

        view.findViewById<CalendarView>(R.id.exFiveCalendar)
            .monthHeaderBinder = MonthHeaderBinder(daysOfWeek)

        // Runs on each month change, including the first scroll to the current month. The isAdded
        // check skips work after the fragment has been detached.
        calendar.monthScrollListener = { month ->
            if (isAdded) {
                this@LichThangFragment.view!!.findViewById<TextView>(R.id.exFiveMonthYearText).text =
                    formatMonthDay(month.yearMonth.monthValue, month.yearMonth.year)
                this@LichThangFragment.view!!.findViewById<TextView>(R.id.exFiveMonthYearText).typeface =
                    LichVanNienApp.instance.boldTypeface

                // Redraw the selected date without its highlight while another month is shown
                selectedDate?.let {
                    // The check compares against the month that was current at setup, not against
                    // selectedDate's month. The temporary null makes the rebind draw the cell
                    // without the selected background, and the value is restored right after so
                    // the panel and later binds keep it.
                    if (month.yearMonth != currentMonth) {
                        val oldDate = selectedDate
                        selectedDate = null
                        this@LichThangFragment.view!!.findViewById<CalendarView>(R.id.exFiveCalendar).notifyDateChanged(it)
                        selectedDate = oldDate
                    }
                }

                // Rebuilds the good-day list and the ad for the month now shown.
                updateMonth(month.yearMonth.monthValue, month.yearMonth.year)
            }
        }

        view.findViewById<ImageView>(R.id.exFiveNextMonthImage).setOnClickListener(onNextMonthClicked)
        view.findViewById<ImageView>(R.id.exFivePreviousMonthImage).setOnClickListener(onPreviousMonthClicked)

        view.findViewById<ImageView>(R.id.imgbtnpremium).setOnClickListener(onPremiumClicked)

        // Hides the upgrade button for premium users; the listener stays attached but the button
        // cannot be tapped.
        if (PremiumManager.instance.isPremium()) {
            view.findViewById<ImageView>(R.id.imgbtnpremium).visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }


    /**
     * Fills the detail panel for one date; a null date leaves the panel as it was.
     */
    private fun showDayInfo(item: LocalDate?) {

        if (item == null) return

        val day = item.dayOfMonth
        val month = item.monthValue
        val year = item.year
        val dayOfWeek = item.dayOfWeek

        val lunarDate = CanChiNames.convertSolar2Lunar(day, month, year, 7.0)
        val dayOfWeekName = dayOfWeek.getDisplayName(TextStyle.SHORT,
            Locale.ENGLISH).uppercase(Locale.ENGLISH)

        view!!.findViewById<TextView>(R.id.txt_ngaythu).text =
            "${toFullDayName(dayOfWeekName)} $day/$month (${lunarDate[0]}/${lunarDate[1]} âm lịch)"

        // This one day number drives the day's can-chi name and the list of hours, while the month
        // and year names come from the converted month and year.
        val dayNumber: Int = CanChiNames.getJulianDay(day, month, year)
        view!!.findViewById<TextView>(R.id.txt_ngaycanchi2).text = CanChiNames.getCanChiNgay(dayNumber)
        view!!.findViewById<TextView>(R.id.txt_ngaycanchi4).text =
            CanChiNames.getThangCanChi(lunarDate[1], lunarDate[2])
        view!!.findViewById<TextView>(R.id.txt_ngaycanchi6).text =
            CanChiNames.getCanChiYear(lunarDate[2])

        // Each of the first six entries must contain "(" and a space before it, or the splits
        // below throw. For "X Y (Z)" the word after the first space, "Y", goes in the odd view and
        // "(Z)" in the even view; the first odd view also gets the "Giờ hoàng đạo: " prefix.
        val giohoangdao: Array<String> = CanChiNames.getGioHoangDao(dayNumber)
        view!!.findViewById<TextView>(R.id.txt_giohoangdao1).text =
            "Giờ hoàng đạo: " + giohoangdao[0].split("(")[0].split(" ")[1]
        view!!.findViewById<TextView>(R.id.txt_giohoangdao2).text = "(" + giohoangdao[0].split("(")[1]

        view!!.findViewById<TextView>(R.id.txt_giohoangdao3).text =
            giohoangdao[1].split("(")[0].split(" ")[1]
        view!!.findViewById<TextView>(R.id.txt_giohoangdao4).text =
            "(" + giohoangdao[1].split("(")[1]

        view!!.findViewById<TextView>(R.id.txt_giohoangdao5).text =
            giohoangdao[2].split("(")[0].split(" ")[1]
        view!!.findViewById<TextView>(R.id.txt_giohoangdao6).text =
            "(" + giohoangdao[2].split("(")[1]

        view!!.findViewById<TextView>(R.id.txt_giohoangdao7).text =
            giohoangdao[3].split("(")[0].split(" ")[1]
        view!!.findViewById<TextView>(R.id.txt_giohoangdao8).text =
            "(" + giohoangdao[3].split("(")[1]

        view!!.findViewById<TextView>(R.id.txt_giohoangdao9).text =
            giohoangdao[4].split("(")[0].split(" ")[1]
        view!!.findViewById<TextView>(R.id.txt_giohoangdao10).text =
            "(" + giohoangdao[4].split("(")[1]

        view!!.findViewById<TextView>(R.id.txt_giohoangdao11).text =
            giohoangdao[5].split("(")[0].split(" ")[1]
        view!!.findViewById<TextView>(R.id.txt_giohoangdao12).text =
            "(" + giohoangdao[5].split("(")[1]

        // The same value that picks the calendar marker, shown here with a "Ngày " prefix.
        val ngaytotxau: String = CanChiNames.getDateHoangHacDao(day, month, year)

        view!!.findViewById<TextView>(R.id.txt_ngaytotxau).text = "Ngày $ngaytotxau"
        // Both "Hắc Đạo" and "Bình Thường" get grey text and grey stars, and any other value gets
        // yellow ones.
        if (ngaytotxau == "Hắc Đạo" || ngaytotxau == "Bình Thường") {
            setTextColorRes(view!!.findViewById<TextView>(R.id.txt_ngaytotxau), R.color.grey1)
            view!!.findViewById<ImageView>(R.id.img_ngaytot1).setImageResource(R.drawable.ic_star_grey)
            view!!.findViewById<ImageView>(R.id.img_ngaytot2).setImageResource(R.drawable.ic_star_grey)
        } else {
            setTextColorRes(view!!.findViewById<TextView>(R.id.txt_ngaytotxau), R.color.yellow3)
            view!!.findViewById<ImageView>(R.id.img_ngaytot1).setImageResource(R.drawable.ic_star_yl)
            view!!.findViewById<ImageView>(R.id.img_ngaytot2).setImageResource(R.drawable.ic_star_yl)
        }

        // The Tết label shows only for converted days 1 to 3 of converted month 1, each with its
        // own text, and is hidden for every other date.
        if (lunarDate[1] == 1) {
            if (lunarDate[0] == 1 || lunarDate[0] == 2 || lunarDate[0] == 3) {
                view!!.findViewById<TextView>(R.id.txt_ngaytet).visibility = View.VISIBLE
                if (lunarDate[0] == 1) {
                    view!!.findViewById<TextView>(R.id.txt_ngaytet).text = "Tết Nguyên Đán"
                }
                if (lunarDate[0] == 2) {
                    view!!.findViewById<TextView>(R.id.txt_ngaytet).text = "Mùng 2 Tết"
                }
                if (lunarDate[0] == 3) {
                    view!!.findViewById<TextView>(R.id.txt_ngaytet).text = "Mùng 3 Tết"
                }
            } else {
                view!!.findViewById<TextView>(R.id.txt_ngaytet).visibility = View.GONE
            }
        } else {
            view!!.findViewById<TextView>(R.id.txt_ngaytet).visibility = View.GONE
        }
    }

    /**
     * Runs on each month change and builds a new layout manager and adapter each time. Nested
     * scrolling is turned off so the list scrolls with the outer page rather than on its own.
     */
    fun setupDayList(ngayTotList: MutableList<NgayAmDuong>, month: Int, year: Int) {
        view!!.findViewById<RecyclerView>(R.id.rv)
            .layoutManager = LinearLayoutManager(requireContext())
        val dayListAdapter = DayListAdapter(ngayTotList, month, year)
        view!!.findViewById<RecyclerView>(R.id.rv).adapter = dayListAdapter
        val dividerItemDecoration = DividerItemDecoration(context,
            DividerItemDecoration.VERTICAL)
        // The divider drawable must exist, since a null here throws.
        val dr = ContextCompat.getDrawable(requireContext(), R.drawable.divider_white)
        dividerItemDecoration.setDrawable(dr!!)
        view!!.findViewById<RecyclerView>(R.id.rv).addItemDecoration(dividerItemDecoration)
        ViewCompat.setNestedScrollingEnabled(view?.findViewById<RecyclerView>(R.id.rv)!!, false)
    }

}
