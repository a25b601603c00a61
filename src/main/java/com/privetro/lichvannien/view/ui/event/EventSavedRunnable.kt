package com.privetro.lichvannien.view.ui.event

import android.widget.Toast
import com.google.firebase.u41
import com.privetro.lichvannien.model.db.Event
import com.privetro.lichvannien.service.ReminderReceiver

class EventSavedRunnable(private val fragment: EventCreateFragment, private val event: Event) :
    Runnable {

    /**
     * Runs on the UI thread after the insert; requireContext throws if the fragment was detached
     * meanwhile.
     */
    override fun run() {
        Toast.makeText(fragment.requireContext(),"Taọ sự kiện thành công" , Toast.LENGTH_LONG).show()
        fragment.fragmentManager?.X0()
        val eventModel = u41.e(event)
        ReminderReceiver.scheduleEventAlarm(fragment.requireContext(), eventModel)
    }
}
