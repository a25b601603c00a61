/*
 * Carries a finished list to the fragment's showEvents when run; loadEvents posts it with
 * runOnUiThread.
 */
package com.privetro.lichvannien.view.ui.eventtab

import com.privetro.lichvannien.model.data.EventObject

class UpdateEventsRunnable(
    private val fragment: EventsFragment,
    private val list: List<EventObject>
) : Runnable {
    override fun run() {
        fragment.showEvents(list)
    }
}
