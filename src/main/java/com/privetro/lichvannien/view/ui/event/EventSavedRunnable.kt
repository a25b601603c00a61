package com.privetro.lichvannien.view.ui.event

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.google.firebase.toEventModel
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.model.db.Event
import com.privetro.lichvannien.service.ReminderReceiver

class EventSavedRunnable(private val fragment: EventCreateFragment, private val event: Event) :
    Runnable {

    /**
     * Runs on the UI thread after the insert. If the fragment was detached meanwhile, the toast
     * and the alarm go through the application and there is nothing to pop.
     */
    override fun run() {
        val context = fragment.context ?: LichVanNienApp.instance
        Toast.makeText(context,"Taọ sự kiện thành công" , Toast.LENGTH_LONG).show()
        if (fragment.isAdded) fragment.findNavController().popBackStack()
        val eventModel = toEventModel(event)
        ReminderReceiver.scheduleEventAlarm(context, eventModel)
    }
}
