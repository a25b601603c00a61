package com.privetro.lichvannien.view.ui.event

import com.privetro.lichvannien.LichVanNienApp

/**
 * Flags all pushed local rows as synced in a single DAO update.
 */
class UpdateSyncedTask(var ids: List<Int>) : () -> Unit {
    override fun invoke() {
        markAsSynced()
    }

    /**
     * DB: Mark events as synced after pushed to server
     */
    fun markAsSynced() {
        LichVanNienApp.instance.eventDb.eventDao().updateAllAsSynced(true, ids)
    }
}
