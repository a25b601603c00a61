/*
 * Shows a scrolling list of the user's events and remembered days for the current and next
 * calendar year, grouped under one header per month. loadEvents reads both sources on a worker
 * thread and turns them into list items month by month through eventsForMonth and
 * memoriesForMonth. It then posts the result through UpdateEventsRunnable to showEvents on the UI
 * thread. showEvents keeps a copy in eventObjects, which findDayPosition searches when a
 * change_date message arrives over EventBus between onStart and onStop.
 */
package com.privetro.lichvannien.view.ui.eventtab

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.TimeFormat
import com.google.firebase.BaseFragment
import com.google.firebase.EventsAdapter
import com.google.firebase.showInterstitial
import org.greenrobot.eventbus.EventBus
import com.google.firebase.PremiumManager
import com.google.firebase.PreferenceHelper
import com.google.firebase.CanChiNames
import org.greenrobot.eventbus.Subscribe
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.EventObject
import com.privetro.lichvannien.model.db.Event
import com.privetro.lichvannien.model.db.MemoryDay
import com.privetro.lichvannien.view.ui.event.EventActivity
import kotlinx.android.synthetic.main.fragment_events.*
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Date
import kotlin.concurrent.thread

class EventsFragment : BaseFragment() {


    /**
     * Holds the same items, in the same order, as the list handed to the adapter, so an index
     * found here is a list position; it stays empty until the first load finishes.
     */
    private val eventObjects: MutableList<EventObject> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_events, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only from onStart to onStop, so change_date messages posted while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: JSONObject?) {
        // When data is null the left side becomes the string "null", so the !! below only runs on
        // a non-null object; getInt throws JSONException if day, month or year is missing.
        if (data?.get("type").toString() == "change_date") {
            val day = data?.getInt("day")
            val month = data?.getInt("month")
            val year = data?.getInt("year")
            scrollToDate(day!!, month!!, year!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        eventsRV.layoutManager = LinearLayoutManager(requireContext())
        val dividerItemDecoration = DividerItemDecoration(context,
            DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_gray)!!)
        eventsRV.addItemDecoration(dividerItemDecoration)
        close.setOnClickListener {
            openEventActivity(it)
        }
        loadEvents()

    }

    private fun openEventActivity(view: View) {
        val activity = requireActivity()
        // The activity is started only from the callback passed to showInterstitial.
        showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
            startActivity(Intent(requireContext(), EventActivity::class.java))
        }
    }

    fun showEvents(items: List<EventObject>) {
        if (!isAdded) return // Ngăn chặn khi fragment chưa được đính kèm

        // The list is replaced rather than appended to, so a repeated load leaves no stale
        // positions for findDayPosition.
        eventObjects.clear()
        eventObjects.addAll(items)
        eventsRV.visibility = View.VISIBLE
        val adapter = EventsAdapter(items)
        eventsRV.adapter = adapter
        scrollToToday()
    }


    fun loadEvents() {
        val items = mutableListOf<EventObject>()

        // The database queries run off the main thread, so the context and activity are taken
        // while the fragment is still attached.
        val context = requireContext()
        val activity = requireActivity()
        thread {

//            tài khoản người dùng
            val instance = PreferenceHelper.defaultPrefs(context)
            instance.getString("token", null)
            // Defaults to 0 when no user id is stored, and that value is passed straight to
            // eventsByUser.
            val userId = instance.getInt("user_id", 0)

//            ngày tháng năm hiện tại
            val c = Date()
            var day = c.date
            var month = c.month
            // Date.year counts from 1900, so 1900 is added; of these three values only year feeds
            // the loop below.
            var year = c.year + 1900

            val startYear = year
            // Two years are built, so starting in 2024 gives 24 headers, from January 2024 to
            // December 2025.
            val endYear = startYear + 1

            val memories = LichVanNienApp.instance.payloadDb.vannienDao()!!.allMemoryDay()

//            tạo ra list event của người dùng
            val userEvents = LichVanNienApp.instance.eventDb.eventDao().eventsByUser("publish", userId)

            for (year1 in startYear..endYear) {
                for (month1 in 1..12) {
                    // Every item must equal this label to be placed under this header, and
                    // findDayPosition later splits it on '-' as month then year.
                    val thangnam = "${TimeFormat.twoDigits(month1)}-$year1"

//                    add thang năm vào loại header
                    val headerObject = EventObject()
                    headerObject.type = "header"
                    headerObject.thangnam = thangnam
                    items.add(headerObject)


//                    tạo ra list các nội dung để hiển thị dưới header của từng tháng của từng năm
                    val monthItems = mutableListOf<EventObject>()

//                    đây là mảng tất cả các ngày kỷ niệm
                    val memoriesForMonth = memoriesForMonth(memories, thangnam, year1)
                    if (memoriesForMonth.isNotEmpty())
                        monthItems.addAll(memoriesForMonth)

//                    tất cả sự kiện của người dùng
                    val eventsForMonth = eventsForMonth(userEvents, thangnam, year1)
                    if (eventsForMonth.isNotEmpty())
                        monthItems.addAll(eventsForMonth)

//                    sắp xếp lại mảng item
                    if (monthItems.size > 1)
                        // The sort is stable, so a memory and an event on the same day keep the
                        // memory first, since memories were added first.
                        monthItems.sortWith(EventDateComparator())

//                    add tất cả item của cái tháng đó vào danh sách hiển thị
                    items.addAll(monthItems)


                }
            }
            // The list reaches showEvents on the UI thread, and showEvents returns early if the
            // fragment was detached in the meantime.
            activity.runOnUiThread(
                UpdateEventsRunnable(this, items)
            )

        }
    }


    /**
     * Called once per month, so each event is parsed and converted 24 times per load; events that
     * don't belong to thangnam come back null and are dropped.
     */
    fun eventsForMonth(items: List<Event>, thangnam: String, year: Int): MutableList<EventObject> {
        val newItems = mutableListOf<EventObject>()
        for (i in items) {
            val item: EventObject? = eventToObject(i, thangnam, year)
            if (item != null)
                newItems.add(item)
        }
        return newItems
    }
    fun memoriesForMonth(items: List<MemoryDay>, thangnam: String, year: Int): MutableList<EventObject> {
        val newItems = mutableListOf<EventObject>()
        for (i in items) {
            val item: EventObject? = memoryToObject(i, thangnam, year)
            if (item != null)
                newItems.add(item)
        }
        return newItems
    }
    /**
     * Takes the part of start_time before the first space and splits it on '-' as day then month.
     * For "amlich" events, these values and the looped year go through convertLunar2Solar, and
     * indexes 0 and 1 of its result become the shown day and month. Placement depends only on
     * month_year equalling thangnam, not on the converted date.
     */
    fun eventToObject(event: Event, thangnam: String, year1: Int): EventObject? {
        val obj = EventObject()
        var event_year = event.month_year
        var event_type = event.time_type
        var start_date = event.start_time!!.split(" ")
        val detail_date = start_date[0].split("-")
        var ngaynghl = detail_date[0].toInt()
        var thangnghl = detail_date[1].toInt()
        if (event_type.equals("amlich")) {
            val duong_lich = CanChiNames.convertLunar2Solar(ngaynghl, thangnghl, year1, 0, 7.0)
            ngaynghl = duong_lich[0]
            thangnghl = duong_lich[1]
        }

        if (thangnam == event_year) {
            obj.id = event.id
            obj.type = "event"
            obj.name = event.name
            obj.ngayduong = ngaynghl
            obj.thangduong = thangnghl
            obj.thangnam = event_year
            obj.event = event
            return obj
        }
        return null
    }
    /**
     * Type 1 keeps its stored day and month in the given year. Type 2 is passed through
     * convertLunar2Solar, and the label is built from the result's month and year. Any other type
     * keeps an empty label, which no month label with a '-' can match.
     */
    fun memoryToObject(memory: MemoryDay, thangnam: String, year: Int): EventObject? {
        val obj = EventObject()
        var day_at = 0
        var month_at = 0
        var time_line = ""
        if (memory.type == 1) {
            day_at = memory.day!!
            month_at = memory.month!!
            time_line = TimeFormat.twoDigits(memory.month!!) + "-" + year
        }
        if (memory.type == 2) {
            day_at = memory.day!!
            month_at = memory.month!!
            var duong_lich = CanChiNames.convertLunar2Solar(day_at, month_at, year, 0, 7.0)
            // If the result falls in another year, the conversion is redone with year - 1, so the
            // label may name that result's year instead.
            if (duong_lich[2] != year)
                duong_lich = CanChiNames.convertLunar2Solar(day_at, month_at, year - 1, 0, 7.0)
            day_at = duong_lich[0]
            month_at = duong_lich[1]
            time_line = TimeFormat.twoDigits(duong_lich[1]) + "-" + duong_lich[2]
        }

        if (thangnam == time_line) {
            obj.id = memory.id
            obj.type = "memory"
            obj.name = memory.des
            obj.ngayduong = day_at
            obj.thangduong = month_at
            obj.thangnam = time_line
            obj.memory = memory
            return obj
        }
        return null
    }


//    cuộn tới vị trí ước lượng của tháng hiện tại
    fun scrollToToday() {
        val c = Date()
        var day = c.date
        // Date.month is 0-based, so 1 is added.
        var month = c.month + 1
        var year = c.year + 1900
        var pos = 0

        // January, and any month not listed, leaves pos at 0, which skips the scroll below.
        if (month == 2)
            pos = 18
        if (month == 3)
            pos = 43
        if (month == 4)
            pos = 62
        if (month == 5)
            pos = 81
        if (month == 6)
            pos = 98
        if (month == 7)
            pos = 110
        if (month == 8)
            pos = 118
        if (month == 9)
            pos = 127
        if (month == 10)
            pos = 147
        if (month == 11)
            pos = 168
        if (month == 12)
            pos = 187
        Log.e("pos", pos.toString())
        if (pos > 0) {
            eventsRV?.layoutManager?.scrollToPosition(pos)
        }

    }
//    cuộn tới sự kiện của ngày được chọn
    fun scrollToDate(day: Int, month: Int, year: Int) {
        // Gets -1 when no day from the given one down to 1 has an item in that month, and then the
        // list stays where it is.
        val pos = findDayPosition(day, month, year)
        Log.e("pos", pos.toString())
        if (pos >= 0) {
            eventsRV.layoutManager?.scrollToPosition(pos)
        }
    }

//    nếu ngày đó không có sự kiện thì tìm ngày trước đó
    fun findDayPosition(day: Int, month: Int, year: Int): Int {
        // The recursion ends here once every day down to 1 has been tried.
        if (day < 1) return -1
        for ((pos, i) in eventObjects.withIndex()) {
            // Headers and items without a day are skipped; the month and year come from the item's
            // own label.
            if (i.type != "header" && i.ngayduong != null && day == i.ngayduong) {
                val thangnam = i.thangnam
                val detail_date = thangnam!!.split("-")
                val month1 = detail_date[0].toInt()
                val year1 = detail_date[1].toInt()

                if (month == month1 && year == year1) {
                    return pos
                }
            }
        }
        // Each step lowers the day by one and rescans the whole list; for example, day 10 with
        // items only on day 3 scans eight times before it returns.
        return findDayPosition(day - 1, month, year)
    }
}
