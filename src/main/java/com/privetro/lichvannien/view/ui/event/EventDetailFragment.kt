/*
 * Shows one stored event, found by the "id" argument, and lets the user switch between viewing and
 * editing it, then writes changes or a soft delete back to the event database. onViewCreated fills
 * the spinners and the current date and time, wires every control, then reads the event on a
 * worker thread and hands it to bindEvent on the UI thread, which overwrites those defaults and
 * applies the "isEdit" argument through setEditable. onSaveClicked reads all fields on the UI
 * thread, updates the row on a worker thread, then schedules the reminder back on the UI thread.
 * deleteEvent marks the row deleted and cancels its alarm, and both save and delete can also be
 * triggered by JsonObject messages on the default EventBus.
 */
package com.privetro.lichvannien.view.ui.event

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.EventSpinnerCodes
import com.google.firebase.DatePickerDialogFragment
import com.google.firebase.DatePickerListener
import com.google.firebase.EventIcons
import com.google.firebase.TimeFormat
import com.google.firebase.OnTimeSelectedListener
import com.google.firebase.toEventModel
import com.google.firebase.TimePickerDialogFragment
import com.google.gson.JsonObject
import com.jaredrummler.materialspinner.MaterialSpinner
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.db.Event
import com.privetro.lichvannien.service.ReminderReceiver
import java.util.Date
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EventDetailFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here pairs with the unregister in onDestroyView, so messages arrive only
        // while the view exists; onMessageEvent calls requireView, which throws when there is no
        // view.
        EventBus.getDefault().register(this)

        // 1. Event Type spinner
        view.findViewById<MaterialSpinner>(R.id.spEventType).setItems(
            "Gia đình",
            "Cá nhân",
            "Công việc",
            "Hỷ sự",
            "Ngày giỗ",
            "Sinh nhật",
            "Hẹn hò",
            "Kỷ niệm",
            "Khác"
        )
        // Only the position matters downstream, because onEventTypeSelected maps it through
        // EventSpinnerCodes.eventTypeAt and ignores the item text.
        view.findViewById<MaterialSpinner>(R.id.spEventType).setOnItemSelectedListener { view, position, id, item ->
            onEventTypeSelected(
                view,
                position,
                id,
                item.toString()
            )
        }
        // Calendar type checkboxes
        view.findViewById<CheckBox>(R.id.cbVCalendar).setOnClickListener { view -> onLunarClicked(view) }
        view.findViewById<CheckBox>(R.id.cbDuongCalendar).setOnClickListener { view -> onSolarClicked(view) }

        // Allday
        view.findViewById<CheckBox>(R.id.cbAllday).setOnClickListener { view -> onAllDayToggled(view) }

        // Notify checkbox & spinners
        view.findViewById<CheckBox>(R.id.cbNotify).setOnClickListener { view -> onNotifyToggled(view) }

        // Save stores EventSpinnerCodes.loopTypeAt of the selected index, and bindEvent restores
        // it with positionOfLoopType, so these loop items must stay in the order those two map.
        view.findViewById<MaterialSpinner>(R.id.spLoopEvent).setItems(
            "Không lặp",
            "Hàng ngày",
            "Hàng tuần",
            "Hàng tháng",
            "Hàng năm"
        )
        view.findViewById<MaterialSpinner>(R.id.spLoopEvent).setOnItemSelectedListener { view, position, id, item ->
            onLoopTypeSelected(
                view,
                position,
                id,
                item.toString()
            )
        }

        // As with the loop spinner, the index here goes through notifyTypeAt on save and
        // positionOfNotifyType on load, so changing the order of these items changes what gets
        // stored.
        view.findViewById<MaterialSpinner>(R.id.spNotifyEvent).setItems(
            "Lúc xảy ra sự kiện",
            "6h sáng",
            "Trước 5 phút",
            "Trước 15 phút",
            "Trước 30 phút",
            "Trước 1 giờ",
            "Trước 2 giờ",
            "Trước 4 giờ",
            "Trước 1 ngày",
            "Trước 2 ngày"
        )
        view.findViewById<MaterialSpinner>(R.id.spNotifyEvent).setOnItemSelectedListener { view, position, id, item ->
            onNotifyTypeSelected(
                view,
                position,
                id,
                item.toString()
            )
        }

        // Date & Time
        val date = Date()
        // These values only fill the fields until bindEvent replaces them with the stored start
        // time. They also remain as defaults if no event is found.
        val day = date.date
        val month = date.month + 1  // Date.month is 0-based
        val year = date.year + 1900 // Date.year counts from 1900
        val hour = date.hours
        val min = date.minutes
        // The dash-joined day, month and year order matches what the date picker writes and what
        // onSaveClicked reads back as dateText.
        view.findViewById<TextView>(R.id.tvDate).setText(
            "${TimeFormat.twoDigits(day)}-${TimeFormat.twoDigits(month)}-${
                TimeFormat.twoDigits(
                    year
                )
            }"
        )
        // Hour and minute are joined by a colon; onSaveClicked appends this text after the date
        // unless the event is all-day.
        view.findViewById<TextView>(R.id.tvTime).setText("${TimeFormat.twoDigits(hour)}:${TimeFormat.twoDigits(min)}")

        view.findViewById<TextView>(R.id.tvDate).setOnClickListener { view -> onDatePickClicked(view) }
        view.findViewById<TextView>(R.id.tvTime).setOnClickListener { view -> onTimePickClicked(view) }

        view.findViewById<Button>(R.id.btnDetailEdit).setOnClickListener { view ->
            onEditClicked(
                view
            )
        }
        view.findViewById<Button>(R.id.btnDetailSave).setOnClickListener { view ->
            onSaveClicked(
                view
            )
        }

        // The database lookup runs on a plain worker thread, and the result goes back through
        // runOnUiThread because views may only be touched there. When the activity is already
        // gone, activity is null and bindEvent is never called. getInt returns 0 if the "id" key
        // is absent.
        thread {
            val eventId = arguments!!.getInt("id")
            val db = LichVanNienApp.instance.eventDb
            val eventdb = db.eventDao().findByEventId(eventId)

            activity?.runOnUiThread {
                bindEvent(eventdb)
            }
        }
    }

    /**
     * The cast requires the host to be an EventActivity; any other host throws ClassCastException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as EventActivity).setToolbarTitle("Chi tiết sự kiện")
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    // Handles the "save" and "delete" commands posted through EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: JsonObject) {
        Log.e("Message1", event.toString())
        // Every message must carry a "mode" string. For a missing key, event["mode"] returns null,
        // and asString on it then throws.
        if (event["mode"].asString == "save")
            // performClick goes through onSaveClicked exactly as a tap would, so the fields are
            // saved as they currently stand on screen.
            requireView().findViewById<Button>(R.id.btnDetailSave).performClick()

        Log.e("Message1", event.get("mode").toString())
        // Delete is confirmed first; deleteEvent runs only from the positive button, and the
        // negative button just closes the dialog.
        if (event["mode"].asString == "delete") {
            Log.e("Showdialoh", event.toString())
            AlertDialog.Builder(requireContext())
                .setTitle("Xóa sự kiện")
                .setMessage("Bạn thật sự muốn xóa sự kiện này?")
                .setPositiveButton(android.R.string.yes) { dialog, which ->
                    deleteEvent()
                }
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
        }
    }

    //    Delete Event
    fun deleteEvent() {

        // The row is read again by id inside the thread rather than taken from what bindEvent
        // showed.
        thread {
            val eventId = arguments!!.getInt("id")

            val db = LichVanNienApp.instance.eventDb
            val event = db.eventDao().findByEventId(eventId)

            // The row is kept, not removed: status becomes "deleted" and is_sync is reset to
            // false, as onSaveClicked also does on every save.
            event?.status = "deleted"
            event?.is_sync = false
            db.eventDao().update(event)

            // The database update has already happened by now. The isAdded check only decides
            // whether the alarm is cancelled, the toast shown and the screen popped, because
            // requireContext and findNavController throw once the fragment is detached.
            activity?.runOnUiThread {
                if (isAdded) {
                    val event = toEventModel(event!!)
                    // Hủy báo thức sự kiện
                    ReminderReceiver.cancelAlarm(requireContext(), event)

                    val toast =
                        Toast.makeText(
                            requireContext(),
                            "Sự kiện đã xóa thành công",
                            Toast.LENGTH_LONG
                        )
                    toast.show()
                    findNavController().popBackStack()
                }
            }

        }
    }

    //    Edit Event
    fun setEditable(enabled: Boolean) {
        // Every input is switched together, so view mode and edit mode differ only in these
        // enabled flags and in the two buttons below.
        requireView().findViewById<MaterialSpinner>(R.id.spEventType).isEnabled = enabled
        requireView().findViewById<EditText>(R.id.etEventTitle).isEnabled = enabled
        requireView().findViewById<CheckBox>(R.id.cbVCalendar).isEnabled = enabled
        requireView().findViewById<CheckBox>(R.id.cbDuongCalendar).isEnabled = enabled
        requireView().findViewById<CheckBox>(R.id.cbAllday).isEnabled = enabled
        requireView().findViewById<TextView>(R.id.tvDate).isEnabled = enabled
        requireView().findViewById<TextView>(R.id.tvTime).isEnabled = enabled
        requireView().findViewById<CheckBox>(R.id.cbNotify).isEnabled = enabled
        requireView().findViewById<MaterialSpinner>(R.id.spLoopEvent).isEnabled = enabled
        requireView().findViewById<MaterialSpinner>(R.id.spNotifyEvent).isEnabled = enabled
        requireView().findViewById<EditText>(R.id.etLocation).isEnabled = enabled
        requireView().findViewById<EditText>(R.id.etNote).isEnabled = enabled

        // updateButtonVisibility gets 2 for edit mode and 1 for view mode. The Save and Edit
        // buttons are always set opposite, so exactly one of them shows.
        if (enabled) {
            (requireContext() as EventActivity).updateButtonVisibility(2)
            // Chỉ hiện khi đang ở chế độ edit (MODE 2)
            requireView().findViewById<Button>(R.id.btnDetailSave).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnDetailEdit).visibility = View.GONE

        } else {
            (requireContext() as EventActivity).updateButtonVisibility(1)
            // Ẩn ở mode 1 và chỉ hiện khi đang xem (MODE 1)
            requireView().findViewById<Button>(R.id.btnDetailSave).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnDetailEdit).visibility = View.VISIBLE

        }
    }

    /**
     * Called from the load thread's UI callback; the isAdded guard also covers a load that
     * finishes after the user has left the screen.
     */
    fun bindEvent(event: Event?) {
        if (!isAdded || event == null) return  // guard nếu fragment bị detach hoặc event null

        // A missing "isEdit" key defaults to true, so the screen opens editable unless the caller
        // passes false. A null arguments bundle makes the !! throw.
        val isEdit = arguments?.getBoolean("isEdit", true)
        setEditable(isEdit!!)

        // event type, title, icon
        requireView().findViewById<MaterialSpinner>(R.id.spEventType)
            .selectedIndex = EventSpinnerCodes.positionOfEventType(event.event_type)

        requireView().findViewById<EditText>(R.id.etEventTitle).setText(event.name)

        val icon = requireView().findViewById<ImageView>(R.id.imEventTypeIcon)
        // event_type must not be null here, and it picks the same icon that onEventTypeSelected
        // shows when the spinner changes.
        icon.setImageResource(EventIcons.iconFor(event.event_type!!))
//        Calendar type
        if ("duonglich" == event.time_type) {
            // Any time_type other than "duonglich", including null, is shown as lunar, and the two
            // boxes are always set opposite.
            requireView().findViewById<CheckBox>(R.id.cbDuongCalendar).isChecked = true
            requireView().findViewById<CheckBox>(R.id.cbVCalendar).isChecked = false
        } else {
            requireView().findViewById<CheckBox>(R.id.cbVCalendar).isChecked = true
            requireView().findViewById<CheckBox>(R.id.cbDuongCalendar).isChecked = false
        }

        //Allday checkbox
        requireView().findViewById<CheckBox>(R.id.cbAllday).isChecked = event.allday
        // start_time must hold a date and a time separated by one space, in the shape
        // onSaveClicked writes. For example, "13-08-2025 09:30" puts "13-08-2025" in tvDate and
        // "09:30" in tvTime. An all-day event shows "00:00" as its time.
        val starttimes = event.start_time?.split(" ")
//        Date
        requireView().findViewById<TextView>(R.id.tvDate).setText("${starttimes!![0]}")
//        Time
        requireView().findViewById<TextView>(R.id.tvTime).setText("${starttimes[1]}")

        // is_notify must not be null, or the !! throws.
        requireView().findViewById<CheckBox>(R.id.cbNotify).isChecked = event.is_notify!!

        requireView().findViewById<MaterialSpinner>(R.id.spLoopEvent)
            .selectedIndex = EventSpinnerCodes.positionOfLoopType(event.loop_type)

        requireView().findViewById<MaterialSpinner>(R.id.spNotifyEvent)
            .selectedIndex = EventSpinnerCodes.positionOfNotifyType(event.notify_type)

        requireView().findViewById<EditText>(R.id.etLocation).setText(event.location)
        requireView().findViewById<EditText>(R.id.etNote).setText(event.note)
    }

    //    Event Type
    private fun onEventTypeSelected(view: MaterialSpinner, position: Int, id: Long, item: String) {
        // The icon follows the spinner at once, through the same position-to-type mapping that
        // save uses.
        val eventType = EventSpinnerCodes.eventTypeAt(position)
        requireView().findViewById<ImageView>(R.id.imEventTypeIcon)
            .setImageResource(EventIcons.iconFor(eventType))
    }

    //    Calendar type
    private fun onLunarClicked(view: View) {
        // Clicking lunar clears solar
        this.requireView().findViewById<CheckBox>(R.id.cbDuongCalendar).isChecked =
            false
    }


    /**
     * Clicking a box only clears the other one, so unchecking the clicked box can leave both
     * unchecked. onSaveClicked then stores "amlich", because only the solar box decides time_type.
     */
    private fun onSolarClicked(view: View) {
        // Clicking solar clears lunar
        this.requireView().findViewById<CheckBox>(R.id.cbVCalendar).isChecked =
            false
    }

    //    Allday
    private fun onAllDayToggled(view: View) {
        // All-day events hide the time field
        if (this.requireView().findViewById<CheckBox>(R.id.cbAllday).isChecked)
            // This runs only on a click; bindEvent sets the checkbox without going through this
            // listener.
            this.requireView().findViewById<TextView>(R.id.tvTime).visibility = View.GONE
        else
            this.requireView().findViewById<TextView>(R.id.tvTime).visibility = View.VISIBLE
    }

    // Loop type
    private fun onLoopTypeSelected(view: MaterialSpinner, position: Int, id: Long, item: String) {
        // The snackbar is only feedback; the chosen loop type is read from selectedIndex when
        // saving.
        Snackbar.make(view, "Clicked $item", Snackbar.LENGTH_LONG).show()
    }

    private fun onNotifyToggled(view: View) {
        // Loop and notify spinners are only enabled while notifications are on
        if (!this.requireView().findViewById<CheckBox>(R.id.cbNotify).isChecked) {
            this.requireView().findViewById<MaterialSpinner>(R.id.spLoopEvent).isEnabled = false
            this.requireView().findViewById<MaterialSpinner>(R.id.spNotifyEvent).isEnabled = false
        } else {
            this.requireView().findViewById<MaterialSpinner>(R.id.spLoopEvent).isEnabled = true
            this.requireView().findViewById<MaterialSpinner>(R.id.spNotifyEvent).isEnabled = true
        }
    }

    private fun onNotifyTypeSelected(view: MaterialSpinner, position: Int, id: Long, item: String) {
        Snackbar.make(view, "Clicked $item", Snackbar.LENGTH_LONG).show()
    }

    /**
     * Switches to edit mode in place, without reloading, so the fields keep whatever they
     * currently show.
     */
    private fun onEditClicked(view: View) {
        setEditable(true)
    }

    /**
     * All view values are read here on the UI thread before the worker starts, so the worker
     * thread never touches views.
     */
    private fun onSaveClicked(view: View) {
        val root = requireView()
        val host = requireActivity()
        val cbDuongLich = root.findViewById<CheckBox>(R.id.cbDuongCalendar).isChecked
        val checkbox = root.findViewById<CheckBox>(R.id.cbAllday).isChecked
        val dateText = root.findViewById<TextView>(R.id.tvDate).text.toString()
        val timeText = root.findViewById<TextView>(R.id.tvTime).text.toString()
        val title = root.findViewById<EditText>(R.id.etEventTitle).text.toString()
        val typeIndex = root.findViewById<MaterialSpinner>(R.id.spEventType).selectedIndex
        val isNotify = root.findViewById<CheckBox>(R.id.cbNotify).isChecked
        val loopIndex = root.findViewById<MaterialSpinner>(R.id.spLoopEvent).selectedIndex
        val notifyIndex = root.findViewById<MaterialSpinner>(R.id.spNotifyEvent).selectedIndex
        val location = root.findViewById<EditText>(R.id.etLocation).getText().toString()
        val note = root.findViewById<EditText>(R.id.etNote).getText().toString()
        // If no row matches the id, nothing is written and no toast or navigation follows.
        thread {
            val eventId = arguments!!.getInt("id")

            val db = LichVanNienApp.instance.eventDb
            val event = db.eventDao().findByEventId(eventId)
            if (event != null) {

                val time_type = if (cbDuongLich) "duonglich" else "amlich"
                // All-day events always store the time "00:00", whatever tvTime shows; dateText
                // "13-08-2025" becomes "13-08-2025 00:00".
                val startTime = if (checkbox) {
                    "$dateText 00:00"
                } else {
                    "$dateText $timeText"
                }

                // --- Lấy month_year từ ngày chọn ---
                val selectedDateStr =
                    dateText // e.g., "13-08-2025"
                // tvDate always holds day-month-year joined by "-", as written at view setup and
                // by the date picker. month_year keeps only the month and year parts, so a date
                // "dd-MM-yyyy" gives "MM-yyyy"; a lunar date is stored, as the create screen does,
                // under the solar month it falls in.
                val monthYear = TimeFormat.eventMonthYear(selectedDateStr, time_type) // "08-2025"

                // --- Lưu vào DB ---
                event.name = title
                // The spinner position goes through EventSpinnerCodes.eventTypeAt on save and comes back through EventSpinnerCodes.positionOfEventType on
                // load. Reordering the type items above changes what gets stored.
                event.event_type = EventSpinnerCodes.eventTypeAt(
                    typeIndex
                )
                event.time_type = time_type
                event.allday = checkbox
                event.start_time = startTime
                event.is_notify = isNotify
                // Loop and notify positions are stored through EventSpinnerCodes.loopTypeAt and EventSpinnerCodes.notifyTypeAt even when
                // notifications are off.
                event.loop_type = EventSpinnerCodes.loopTypeAt(
                    loopIndex
                )
                event.notify_type = EventSpinnerCodes.notifyTypeAt(
                    notifyIndex
                )
                event.location = location
                event.note = note
                event.month_year = monthYear
                // is_sync is reset on every save, whatever else changed.
                event.is_sync = false

                db.eventDao().update(event)

                // host was captured before the thread started, so the toast and alarm still work
                // if the fragment has been detached by now. Navigation is skipped in that case.
                host.runOnUiThread {
                    Toast.makeText(host, "Thay đổi đã được lưu",
                        Toast.LENGTH_LONG).show()
                    if (isAdded) findNavController().popBackStack()
                    // Hẹn giờ báo thức sự kiện
                    val event = toEventModel(event)
                    // The alarm is scheduled from the row just written, after popBackStack, with
                    // host as the context, because the fragment may no longer be attached.
                    ReminderReceiver.scheduleEventAlarm(host, event)

                }
            }
        }
    }

    //    Pick date
    private fun onDatePickClicked(view: View) {
        // The listener writes into tvDate in the same dash-joined day, month, year order as the
        // default text, so onSaveClicked and TimeFormat.eventMonthYear read a picked date the same
        // way.
        val picker =
            DatePickerDialogFragment()
        picker.ondateSelected = object :
            DatePickerListener {
            override fun onDateSelected(day: Int, month: Int, year: Int) {
                requireView().findViewById<TextView>(R.id.tvDate)
                    .setText(
                        "${TimeFormat.twoDigits(day)}-${TimeFormat.twoDigits(month)}-${
                            TimeFormat.twoDigits(
                                year
                            )
                        }"
                    )
            }
        }
        // requireFragmentManager throws if the fragment is not attached when the date is tapped.
        picker.show(requireFragmentManager(), "chon_ngay")


    }

    //    Chọn giờ
    private fun onTimePickClicked(view: View) {
        // The chosen hour and minute replace tvTime in the same colon-joined form that bindEvent
        // and the default text use.
        val timePicker = TimePickerDialogFragment()
        timePicker.ondateSelected = object : OnTimeSelectedListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                requireView().findViewById<TextView>(R.id.tvTime)
                    .setText("${TimeFormat.twoDigits(hour)}:${TimeFormat.twoDigits(minute)}")
            }
        }
        timePicker.show(requireFragmentManager(), "chon_gio")
    }
}
