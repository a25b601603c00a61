package com.privetro.lichvannien.view.ui.day

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.firebase.bh
import com.google.firebase.gq
import com.google.firebase.hh
import com.google.firebase.hq
import com.google.firebase.l91
import com.google.firebase.m40
import com.google.firebase.ny0
import com.google.firebase.ph
import com.google.firebase.qh
import com.google.firebase.qz
import com.google.firebase.s7
import com.google.firebase.u41
import com.google.firebase.u51
import com.google.firebase.u7
import com.google.firebase.un
import com.google.firebase.xi0
import com.google.firebase.y41
import com.google.firebase.zv0
import com.kizitonwose.calendarview.CalendarView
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

    private val selectedDates = mutableSetOf<m40>()

    var selectedDate: m40? = null
    private val today = m40.O()
    private val monthFormatter = bh.g("MMMM")

    // Broadcasts the selected date over the event bus.
    fun postDateChange(date: m40) {
        val obj = JSONObject()
        obj.put("type", "change_date")
        obj.put("day", date.B())
        obj.put("month", date.F())
        obj.put("year", date.H())
        un.c().k(obj)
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
    @zv0(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(jsonObject: JSONObject?) {
        Log.e("Message", "$jsonObject")
        // The string template turns a null message into "null", which matches neither type.
        // JSONObject.get still throws if a message has no "type" key.
        if ("${jsonObject?.get("type")}" == "day_next") {
            if (selectedDate == null) {
                return
            }
            // java.util.Date months start at 0, hence the -1 here and the +1 when reading back.
            // Date adds its 1900 offset to the first argument and getYear removes it again, so no
            // offset is written by hand.
            val date = Date(
                selectedDate!!.H(),
                selectedDate!!.F() - 1,
                selectedDate!!.B()
            )
            val cal = Calendar.getInstance()
            cal.time = date
            // Calendar.add carries across month and year ends, so the last day of a month moves to
            // the 1st of the next.
            cal.add(Calendar.DAY_OF_MONTH, 1)
            val xyz = cal.time
            // The binder picks each cell's background from selectedDate, so both the new date and
            // this previous one are passed to g after the change.
            val selectedId = selectedDate

            selectedDate = m40.Q(
                xyz.year,
                xyz.month + 1,
                xyz.date
            )

            requireView().findViewById<CalendarView>(xi0.q1).i(
                selectedDate!!, qh.THIS_MONTH
            )

            selectedDate?.let {
                requireView().findViewById<CalendarView>(xi0.q1).g(it)
            }

            selectedId?.let {
                requireView().findViewById<CalendarView>(xi0.q1).g(it)
            }
            postDateChange(selectedDate!!)
        }

        // Same steps as "day_next", with a step of -1 day.
        if ("${jsonObject?.get("type")}" == "day_back") {
            if (selectedDate == null) {
                return
            }


            val date = Date(
                selectedDate!!.H(),
                selectedDate!!.F() - 1,
                selectedDate!!.B()
            )
            val cal = Calendar.getInstance()
            cal.time = date
            cal.add(Calendar.DAY_OF_MONTH, -1)
            val xyz = cal.time
            val selectedId = selectedDate

            selectedDate = m40.Q(
                xyz.year,
                xyz.month + 1,
                xyz.date
            )

            requireView().findViewById<CalendarView>(xi0.q1).i(
                selectedDate!!, qh.THIS_MONTH
            )

            selectedDate?.let {
                requireView().findViewById<CalendarView>(xi0.q1).g(it)
            }

            selectedId?.let {
                requireView().findViewById<CalendarView>(xi0.q1).g(it)
            }

            postDateChange(selectedDate!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the matching call in onStop.
        un.c().o(this)
    }

    override fun onStop() {
        super.onStop()
        un.c().q(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to the host activity's intent extras when no arguments are set, so the
        // fragment works with arguments or directly inside DayActivity. One of the two must exist,
        // or the !! throws.
        val arguments = arguments ?: getLifecycleActivity()?.intent?.extras

        val nam = arguments!!.getInt("nam", 0)
        val thang = arguments.getInt("thang", 0)
        val ngay = arguments.getInt("ngay", 0)

        selectedDate = m40.Q(
            nam, thang, ngay
        )

        val daysOfWeek = gq.a()

        // Each child must be a TextView, and there must be no more children than daysOfWeek
        // entries, or the cast or the index throws. Locale.ENGLISH keeps the upper-casing
        // independent of the device locale.
        u51.a(requireView().findViewById<ViewGroup>(xi0.V1)).forEachIndexed { index, view ->
            (view as TextView).apply {
                typeface = LichVanNienApp.getInstance().boldTypeface
                text = u41.c(
                    daysOfWeek[index].l(
                        ny0.SHORT,
                        Locale.ENGLISH
                    ).toUpperCase(Locale.ENGLISH)
                )
            }
        }

        val currentMonth = l91.v()
        val firstMonth = currentMonth.u(10)
        val lastMonth = currentMonth.A(10)

        requireView().findViewById<CalendarView>(xi0.q1).l(
            firstMonth, lastMonth, daysOfWeek.first()
        )
        requireView().findViewById<CalendarView>(xi0.q1).k(currentMonth)

        // Tablets size cells from the full display width: one seventh per cell, rounded, with
        // three quarters of that as the height. For 1200 px: 1200 / 7 = 171.4, so 171 wide and 171
        // * 3 / 4 = 128 high after integer division.
        if (resources.getBoolean(R.bool.isTablet)) {
            val px1 = 0
            val px2 = 0
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val itemWidth = ((screenWidth - px1 - px2).toFloat() / 7).roundToInt()

            requireView().findViewById<CalendarView>(xi0.q1).setDayHeight(itemWidth * 3 / 4)
            requireView().findViewById<CalendarView>(xi0.q1).setDayWidth((itemWidth).toInt())
        }
        requireView().findViewById<CalendarView>(xi0.q1).setDayBinder(
            object : hh<DayViewHolder> {
                override fun a(view: View): DayViewHolder {
                    return DayViewHolder(
                        this@DayDetailTopFragment,
                        view
                    )
                }

                override fun b(container: DayViewHolder, day: s7) {
                    container.day = day
                    val textView = container.dayText
                    val lunarTextView = container.lunarText
                    val layout = container.container

                    val markerA = (container.markerA)
                    val markerB = (container.markerB)

                    textView.typeface =
                        LichVanNienApp.getInstance().sandBoldTypeface
                    lunarTextView.typeface =
                        LichVanNienApp.getInstance().regularTypeface

                    textView.text = day.b().B().toString()

                    val arrLunarDate = y41.k(
                        day.b().B(),
                        day.b().F(),
                        day.b().H(),
                        7.0
                    )

                    lunarTextView.text = arrLunarDate.get(0).toString()
                    val ngayden = y41.q(
                        day.b().B(),
                        day.b().F(),
                        day.b().H()
                    )
                    // These literals must match y41.q's text exactly. Any other value, including a
                    // spelling variant, shows markerA.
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

                    // Both branches set a background, so a holder bound again for a different day
                    // loses the selected highlight.
                    if (selectedDate == day.b()) {
                        layout.setBackgroundResource(R.drawable.day_selected_bg)
                    } else {
                        layout.setBackgroundResource(R.drawable.calendar_selector)
                    }

                    // Grey is applied first and red overwrites it on Sundays. Days outside
                    // qh.THIS_MONTH stay grey, even on Sundays.
                    if (day.c() == qh.THIS_MONTH) {
                        gq.c(textView, R.color.example_5_text_grey_light)
                        gq.c(lunarTextView, R.color.example_5_text_grey_light)
                        if (day.b().C() == ph.SUNDAY) {
                            gq.c(textView, R.color.red_800)
                            gq.c(lunarTextView, R.color.red_800)
                        }
                    } else {
                        gq.c(textView, R.color.example_4_grey_past)
                        gq.c(lunarTextView, R.color.example_4_grey_past)
                    }
                }
            }
        )

        requireView().findViewById<CalendarView>(xi0.q1).setMonthScrollListener(
            MonthScrollHandler()
        )

        // With only one row allowed, the calendar is sized to the height of a single day cell.
        requireView().findViewById<CalendarView>(xi0.q1).layoutParams =
            requireView().findViewById<CalendarView>(xi0.q1).layoutParams.apply {
                height = requireView().findViewById<CalendarView>(xi0.q1).dayHeight
            }

        requireView().findViewById<CalendarView>(xi0.q1).setInDateStyle(
            qz.FIRST_MONTH
        )
        requireView().findViewById<CalendarView>(xi0.q1).setMaxRowCount(1)
        requireView().findViewById<CalendarView>(xi0.q1).setHasBoundaries(false)

        // The !! holds because selectedDate was assigned above.
        requireView().findViewById<CalendarView>(xi0.q1).i(
            selectedDate!!, qh.THIS_MONTH
        )
    }

    // Updates the year and month titles for the visible range.
    inner class MonthScrollHandler : (u7) -> Unit {
        override fun invoke(p1: u7) {

            // In six-row mode the titles come from p1.d(). With fewer rows (this fragment sets
            // one), they come from the first and last visible cells.
            if (requireView().findViewById<CalendarView>(xi0.q1).maxRowCount == 6) {
                requireView().findViewById<TextView>(xi0.t1).text =
                    p1.d().q().toString()
                requireView().findViewById<TextView>(xi0.s1).text =
                    monthFormatter.a(p1.d())
            } else {
                val firstDate = p1.c().first().first().b()
                val lastDate = p1.c().last().last().b()

                if (hq.c(firstDate) == hq.c(lastDate)) {
                    requireView().findViewById<TextView>(xi0.t1).text =
                        hq.c(firstDate).q().toString()
                    requireView().findViewById<TextView>(xi0.s1).text =
                        monthFormatter.a(firstDate)
                } else {
                    // A row whose ends differ under hq.c shows both month names, joined by " - ".
                    requireView().findViewById<TextView>(xi0.s1).text =
                        monthFormatter.a(firstDate) + " - " + monthFormatter.a(lastDate)

                    // t1 shows one value when both ends agree on H(), and a " - " range otherwise.
                    if (firstDate.H() == lastDate.H()) {
                        requireView().findViewById<TextView>(xi0.t1).text =
                            hq.c(firstDate).q().toString()
                    } else {
                        requireView().findViewById<TextView>(xi0.t1).text =
                            hq.c(firstDate).q()
                                .toString() + " - " + hq.c(lastDate).q()
                    }
                }
            }
        }
    }
}
