/*
 * Collects a new calendar event from a form and stores it. onViewCreated fills the spinners, seeds
 * the date and time labels with the current moment and wires every control, while the checkbox
 * handlers and picker dialogs only change what the widgets show. saveEvent reads the widgets back
 * and turns spinner indexes into stored codes through EventSpinnerCodes. It then inserts the Event
 * on a background thread and hands it to EventSavedRunnable on the UI thread. The tv_date and
 * tv_time labels are the only place the picked date and time live between picking and saving, in
 * the "day-month-year" and "hour:minute" shapes that saveEvent joins.
 */
package com.privetro.lichvannien.view.ui.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.firebase.TimeFormat
import com.google.firebase.EventSpinnerCodes
import com.google.firebase.DatePickerListener
import com.google.firebase.OnTimeSelectedListener
import com.google.firebase.TimePickerDialogFragment
import com.google.firebase.PreferenceHelper
import com.google.firebase.DatePickerDialogFragment
import com.google.firebase.EventIcons
import com.jaredrummler.materialspinner.MaterialSpinner
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.db.Event
import java.util.Date
import kotlin.concurrent.thread

class EventCreateFragment : Fragment() {

    private fun onReminderSelected(view: MaterialSpinner, position: Int, id: Long, item: String) {
    }

    private fun onRepeatSelected(view: MaterialSpinner, position: Int, id: Long, item: String) {
    }

    /**
     * The position is mapped with the same EventSpinnerCodes.eventTypeAt call that saveEvent uses,
     * so the icon shown always matches the type that would be stored.
     */
    private fun onEventTypeSelected(view: MaterialSpinner, position: Int, id: Long, item: String) {
        val typeName = EventSpinnerCodes.eventTypeAt(position)
        requireView().findViewById<ImageView>(R.id.img_icon).setImageResource(EventIcons.iconFor(typeName))
    }

    /**
     * Each of these two handlers only clears the opposite box and never forces its own box on, so
     * both can end up unchecked; saveEvent treats that case as "amlich".
     */
    private fun clearLunarCheck(view: View) {
        requireView().findViewById<CheckBox>(R.id.cb_am_lich).isChecked = false
    }

    private fun clearSolarCheck(view: View) {
        requireView().findViewById<CheckBox>(R.id.cb_duong_lich).isChecked = false
    }

    /**
     * The repeat and reminder spinners are enabled or disabled from the reminder checkbox's state
     * at the moment it is clicked.
     */
    private fun toggleReminderSpinners(view: View) {
        val enable = requireView().findViewById<CheckBox>(R.id.cb_nhac_lich).isChecked
        requireView().findViewById<MaterialSpinner>(R.id.spn_repeat).isEnabled = enable
        requireView().findViewById<MaterialSpinner>(R.id.spn_when).isEnabled = enable
    }

    /**
     * Hiding tv_time only changes what is shown: when all day is checked, saveEvent does not read
     * the label and uses 00:00 instead.
     */
    private fun toggleTimeVisibility(view: View) {
        if (requireView().findViewById<CheckBox>(R.id.cb_all_day).isChecked) {
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
        }
    }

    /**
     * The picked hour and minute each pass through TimeFormat.twoDigits and are joined with a
     * colon into tv_time, which saveEvent later reads verbatim.
     */
    private fun showTimePicker(view: View) {
        val dialog = TimePickerDialogFragment()
        dialog.ondateSelected = object : OnTimeSelectedListener {
            override fun onTimeSelected(selectedHour: Int, selectedMinute: Int) {
                requireView().findViewById<TextView>(R.id.tv_time).text =
                    "${TimeFormat.twoDigits(selectedHour)}:${TimeFormat.twoDigits(selectedMinute)}"
            }
        }
        dialog.show(requireFragmentManager(), "chon_gio")
    }

    /**
     * The result is written in day-month-year order, the same order onViewCreated seeds and
     * TimeFormat.eventMonthYear receives in saveEvent.
     */
    private fun showDatePicker(view: View) {
        val dialog = DatePickerDialogFragment()
        dialog.ondateSelected = object : DatePickerListener {
            override fun onDateSelected(selectedDay: Int, selectedMonth: Int, selectedYear: Int) {
                val day = TimeFormat.twoDigits(selectedDay)
                val month = TimeFormat.twoDigits(selectedMonth)
                val year = TimeFormat.twoDigits(selectedYear)
                requireView().findViewById<TextView>(R.id.tv_date).text = "$day-$month-$year"
            }
        }
        dialog.show(requireFragmentManager(), "chon_ngay")
    }

    /**
     * Only the name is validated: an empty name shows a toast and returns before any preference or
     * database access.
     */
    private fun saveEvent(view: View) {
        val eventName = requireView().findViewById<EditText>(R.id.edt_name).text.toString()
        if (eventName.isEmpty()) {
            Toast.makeText(requireContext(), "Tên sự kiện không được để trống", Toast.LENGTH_LONG).show()
            return
        }
        val prefs = PreferenceHelper.defaultPrefs(requireContext())
        // A missing "user_id" preference reads as 0.
        val userId = prefs.getInt("user_id", 0)
        val isAllDay = requireView().findViewById<CheckBox>(R.id.cb_all_day).isChecked
        val date = requireView().findViewById<TextView>(R.id.tv_date).text.toString()
        val fullDate: String
        // Both branches give the same "date time" shape. For a date label D, all day yields "D
        // 00:00", otherwise a time label of "09:05" yields "D 09:05".
        if (isAllDay) {
            fullDate = "$date 00:00"
        } else {
            val time = requireView().findViewById<TextView>(R.id.tv_time).text.toString()
            fullDate = "$date $time"
        }
        var calendarType: String
        // Any state other than the solar box being checked, including neither box checked, stores
        // "amlich".
        if (requireView().findViewById<CheckBox>(R.id.cb_duong_lich).isChecked) {
            calendarType = "duonglich"
        } else {
            calendarType = "amlich"
        }
        // Derived from the date label and calendar type only, so the chosen time never affects it.
        val loopDateIndex = TimeFormat.eventMonthYear(date, calendarType)
        val note = requireView().findViewById<EditText>(R.id.edt_name).text.toString()
        // The event type index is converted inside the Event call below, while the repeat and
        // reminder indexes are converted right here.
        val typeOfEvent = requireView().findViewById<MaterialSpinner>(R.id.spn_event).selectedIndex
        val reminderEnabled = requireView().findViewById<CheckBox>(R.id.cb_nhac_lich).isChecked
        val isRepeat = EventSpinnerCodes.loopTypeAt(
            requireView().findViewById<MaterialSpinner>(R.id.spn_repeat).selectedIndex
        )
        val isRemind = EventSpinnerCodes.notifyTypeAt(
            requireView().findViewById<MaterialSpinner>(R.id.spn_when).selectedIndex
        )
        val eventPlace = requireView().findViewById<EditText>(R.id.edt_place).text.toString()
        val partner = requireView().findViewById<EditText>(R.id.edt_partner).text.toString()
        // The leading 0 is only a placeholder, because the id returned by the insert overwrites
        // event.id before the event leaves this method.
        val event = Event(
            0,
            userId,
            note,
            EventSpinnerCodes.eventTypeAt(typeOfEvent),
            calendarType,
            isAllDay,
            fullDate,
            reminderEnabled,
            isRepeat,
            isRemind,
            eventPlace,
            partner,
            loopDateIndex
        )
        // The activity is captured before the thread starts because requireActivity throws
        // IllegalStateException if the fragment is detached by the time the insert finishes.
        val host = requireActivity()
        thread {
            // The id is assigned before the runnable is posted, so the reminder scheduled in
            // EventSavedRunnable sees the stored id. The Long row id is narrowed with toInt.
            event.id = LichVanNienApp.instance
                .eventDb
                .eventDao()
                .insert(event).toInt()
            host.runOnUiThread(EventSavedRunnable(this, event))
        }
    }

    /**
     * Both calls cast the host to EventActivity, so hosting this fragment in any other activity
     * throws ClassCastException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as EventActivity).setToolbarTitle("Thêm mới sự kiện")
        (requireActivity() as EventActivity).updateButtonVisibility(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_create_event, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be created with arguments containing "event_type", otherwise either !!
        // throws NullPointerException. That one value picks both the header icon and the initial
        // event spinner position.
        val extras = arguments!!
        val eventType = extras.getString("event_type")!!
        requireView().findViewById<ImageView>(R.id.img_icon)
            .setImageResource(EventIcons.iconFor(eventType))
        // A position in this list is what EventSpinnerCodes.eventTypeAt turns into the stored type, so reordering changes
        // saved data.
        requireView().findViewById<MaterialSpinner>(R.id.spn_event).setItems(
            "Gia đình", "Cá nhân", "Công việc", "Hỷ sự", "Ngày giỗ",
            "Sinh nhật", "Hẹn hò", "Kỷ niệm", "Khác"
        )
        requireView().findViewById<MaterialSpinner>(R.id.spn_event)
            .selectedIndex = EventSpinnerCodes.positionOfEventType(eventType)
        requireView().findViewById<MaterialSpinner>(R.id.spn_event)
            .setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { view, position, id, item ->
                onEventTypeSelected(view, position, id, item)
            })
        // Solar and lunar checkboxes are mutually exclusive
        requireView().findViewById<CheckBox>(R.id.cb_duong_lich)
            .setOnClickListener(View.OnClickListener { clearLunarCheck(it) })
        requireView().findViewById<CheckBox>(R.id.cb_am_lich)
            .setOnClickListener(View.OnClickListener { clearSolarCheck(it) })
        requireView().findViewById<CheckBox>(R.id.cb_all_day)
            .setOnClickListener(View.OnClickListener { toggleTimeVisibility(it) })
        requireView().findViewById<CheckBox>(R.id.cb_nhac_lich)
            .setOnClickListener(View.OnClickListener { toggleReminderSpinners(it) })
        // The selected index goes to EventSpinnerCodes.loopTypeAt in saveEvent, so the order here matters.
        requireView().findViewById<MaterialSpinner>(R.id.spn_repeat).setItems(
            "Không lặp", "Hàng ngày", "Hàng tuần", "Hàng tháng", "Hàng năm"
        )
        requireView().findViewById<MaterialSpinner>(R.id.spn_repeat)
            .setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { view, position, id, item ->
                onRepeatSelected(view, position, id, item)
            })
        // The selected index goes to EventSpinnerCodes.notifyTypeAt in saveEvent, so the order here matters.
        requireView().findViewById<MaterialSpinner>(R.id.spn_when).setItems(
            "Lúc xảy ra sự kiện", "6h sáng", "Trước 5 phút", "Trước 15 phút",
            "Trước 30 phút", "Trước 1 giờ", "Trước 2 giờ", "Trước 4 giờ",
            "Trước 1 ngày", "Trước 2 ngày"
        )
        requireView().findViewById<MaterialSpinner>(R.id.spn_when)
            .setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { view, position, id, item ->
                onReminderSelected(view, position, id, item)
            })
        // java.util.Date counts months from 0 and years from 1900, so a month field of 0 (January)
        // is shown as 1, and a year field of 124 becomes 2024.
        val now = Date()
        val day = TimeFormat.twoDigits(now.date)
        val month = TimeFormat.twoDigits(now.month + 1)
        val year = TimeFormat.twoDigits(now.year + 1900)
        val hour = TimeFormat.twoDigits(now.hours)
        val minute = TimeFormat.twoDigits(now.minutes)
        requireView().findViewById<TextView>(R.id.tv_date).text = "$day-$month-$year"
        requireView().findViewById<TextView>(R.id.tv_time).text = "$hour:$minute"
        requireView().findViewById<TextView>(R.id.tv_date)
            .setOnClickListener(View.OnClickListener { showDatePicker(it) })
        requireView().findViewById<TextView>(R.id.tv_time)
            .setOnClickListener(View.OnClickListener { showTimePicker(it) })
        // Nothing is persisted until this button is pressed. Changing the pickers or checkboxes
        // alone stores nothing.
        requireView().findViewById<Button>(R.id.btn_save)
            .setOnClickListener(View.OnClickListener { saveEvent(it) })
    }
}
