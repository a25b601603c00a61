/*
 * Schedules an alarm through ReminderReceiver for an event inserted during sync, and returns early
 * when the fragment no longer has a context.
 */
package com.privetro.lichvannien.view.ui.event

import com.google.firebase.toEventModel
import com.privetro.lichvannien.service.ReminderReceiver
import com.privetro.lichvannien.model.db.Event

class ScheduleReminderRunnable(var event: Event, var fragment: EventSettingFragment) : Runnable {
    override fun run() {
        val eventUpdate = toEventModel(event)
        val context = fragment.context ?: return
        ReminderReceiver.Companion.scheduleEventAlarm(context, eventUpdate)
    }
}
