package com.privetro.lichvannien.view.ui.event

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.google.firebase.toEventModel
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
        fragment.findNavController().popBackStack()
        val eventModel = toEventModel(event)
        ReminderReceiver.scheduleEventAlarm(fragment.requireContext(), eventModel)
    }
}
