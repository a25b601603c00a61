/*
 * Runs on a worker thread to merge the server's events into the local event table and then gather
 * local rows to upload. Each server event is matched by its remote id. A match is overwritten
 * field by field, otherwise a new row is inserted, and either way a reminder is scheduled on the
 * UI thread. Afterwards two DAO queries supply new and changed rows. These are packed into one
 * JSON object and handed to pushEventsToServer through PushDataRunnable, or the overlay is just
 * hidden when there is nothing to send.
 */
package com.privetro.lichvannien.view.ui.event

import com.google.firebase.TimeFormat
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.model.data.EventModel
import com.privetro.lichvannien.model.db.Event

/**
 * Implements () -> Unit so it can be passed straight to thread(block = ...). The fragment is used
 * only to reach its activity and to call its methods on the UI thread.
 */
class EventSyncTask(
    private val events: List<EventModel>?,
    private val userId: Int?,
    var fragment: EventSettingFragment
) : () -> Unit {

    override fun invoke() {
        //save the events retrieved
        if (events != null && events.isNotEmpty()) {
            for (eventModel in events) {
                var event =
                    LichVanNienApp.instance.eventDb.eventDao().findByEventRemoteId(eventModel.id)
                if (event == null) {
                    // start_time must be non-null with a "dd-MM-yyyy" date part, or this throws.
                    // A lunar event goes under the solar month it falls in, as the create screen stores it.
                    val dateAt = TimeFormat.eventMonthYear(eventModel.start_time!!.split(" ")[0], eventModel.time_type)
                    event = Event(
                        eventModel.id,
                        eventModel.user_id,
                        eventModel.name,
                        eventModel.event_type,
                        eventModel.time_type,
                        eventModel.allday,
                        eventModel.start_time,
                        eventModel.is_notify,
                        eventModel.loop_type,
                        eventModel.notify_type,
                        eventModel.location,
                        eventModel.note,
                        dateAt,
                        true
                    )
                    LichVanNienApp.instance.eventDb.eventDao().insert(event)
                    // Scheduling is skipped when the fragment no longer has an activity, but the
                    // row is saved either way.
                    fragment.activity?.runOnUiThread(ScheduleReminderRunnable(event, fragment))
                } else {
                    // month_year is recomputed on update too, so an event whose date moved on the
                    // server is filed under its new month.
                    val dateAt = TimeFormat.eventMonthYear(eventModel.start_time!!.split(" ")[0], eventModel.time_type)
                    event.remote_id = eventModel.id
                    event.user_id = eventModel.user_id
                    event.name = eventModel.name
                    event.event_type = eventModel.event_type
                    event.time_type = eventModel.time_type
                    event.allday = eventModel.allday
                    event.start_time = eventModel.start_time
                    event.is_notify = eventModel.is_notify
                    event.loop_type = eventModel.loop_type
                    event.notify_type = eventModel.notify_type
                    event.location = eventModel.location
                    event.note = eventModel.note
                    // status is copied here, while the constructor call above takes no status
                    // argument.
                    event.status = eventModel.status
                    event.month_year = dateAt
                    event.is_sync = true
                    LichVanNienApp.instance.eventDb.eventDao().update(event)
                    fragment.activity?.runOnUiThread(UpdateReminderRunnable(event, fragment))
                }
            }
        }
        // Both queries run after the merge has finished and take false and the stored userId.
        val newEvents = LichVanNienApp.instance.eventDb.eventDao().eventsNew(false, userId)
        val changedEvents = LichVanNienApp.instance.eventDb.eventDao().eventsChanged(false, userId)
        // newIds holds the local ids of new rows only, in upload order, and SetRemoteIdsTask later
        // pairs them by position with the ids the server returns. ids holds every uploaded row and
        // is used to mark them all synced.
        val newIds = ArrayList<Int>()
        val ids = ArrayList<Int>()
        // start the sync with server, if has data
        if ((newEvents != null && newEvents.isNotEmpty()) || (changedEvents != null && changedEvents.isNotEmpty())) {
            val data = JsonObject()
            if (newEvents != null && newEvents.isNotEmpty()) {
                val eventsData = JsonArray()
                for (event in newEvents) {
                    newIds.add(event.id)
                    ids.add(event.id)
                    val row = JsonObject()
                    row.addProperty("name", event.name)
                    // user_id comes from preferences, not from the row.
                    row.addProperty("user_id", userId)
                    row.addProperty("event_type", event.event_type)
                    row.addProperty("time_type", event.time_type)
                    row.addProperty("allday", event.allday)
                    row.addProperty("start_time", event.start_time)
                    // is_notify is forced non-null, so a row without it throws on this thread and
                    // the push never starts.
                    row.addProperty("is_notify", event.is_notify!!)
                    row.addProperty("loop_type", event.loop_type)
                    row.addProperty("notify_type", event.notify_type)
                    row.addProperty("location", event.location)
                    row.addProperty("note", event.note)
                    row.addProperty("status", event.status)
                    eventsData.add(row)
                }
                data.add("new_events", eventsData)
            }
            if (changedEvents != null && changedEvents.isNotEmpty()) {
                val eventsData = JsonArray()
                for (event in changedEvents) {
                    ids.add(event.id)
                    val row = JsonObject()
                    // Only changed rows include remote_id. New rows receive theirs from the push
                    // response.
                    row.addProperty("remote_id", event.remote_id)
                    row.addProperty("name", event.name)
                    row.addProperty("user_id", userId)
                    row.addProperty("event_type", event.event_type)
                    row.addProperty("time_type", event.time_type)
                    row.addProperty("allday", event.allday)
                    row.addProperty("start_time", event.start_time)
                    row.addProperty("is_notify", event.is_notify!!)
                    row.addProperty("loop_type", event.loop_type)
                    row.addProperty("notify_type", event.notify_type)
                    row.addProperty("location", event.location)
                    row.addProperty("note", event.note)
                    row.addProperty("status", event.status)
                    eventsData.add(row)
                }
                data.add("update_events", eventsData)
            }
            // The JSON is built on this thread, while the network call is started from the UI
            // thread.
            fragment.activity?.runOnUiThread(PushDataRunnable(fragment, data, newIds, ids))
        } else {
            // otherwise
            fragment.activity?.runOnUiThread(HideLoadingRunnable(fragment))
        }
    }
}
