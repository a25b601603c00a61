/*
 * Worker-thread step after a push that writes the server's ids into the newly uploaded local rows,
 * marks them synced, and then ends the sync.
 */
package com.privetro.lichvannien.view.ui.event

import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.model.db.Event

internal class SetRemoteIdsTask(
    var newIds: List<Int>,
    var fragment: EventSettingFragment,
    var newRemoteIds: List<Int>
) : () -> Unit {

    override fun invoke() {
        applyRemoteIds()
    }

    /**
     * DB: Set remoteIds to events
     */
    fun applyRemoteIds() {
        // Ids are paired by position. For example, newIds [5, 8, 9] with [101, 102] gives 5 the id
        // 101 and 8 the id 102 and leaves 9 unchanged, and the sync completes in every case.
        var index = 0

        for (id in newIds) {
            val eventUpdate: Event? = LichVanNienApp.instance.eventDb.eventDao().findByEventId(id)
            if (eventUpdate != null && newRemoteIds.size > index) {
                eventUpdate.remote_id = newRemoteIds[index]
                eventUpdate.is_sync = true
                LichVanNienApp.instance.eventDb.eventDao().update(eventUpdate)
            }
            index++
        }

        //complete the sync
        fragment.showSyncComplete()
    }
}
