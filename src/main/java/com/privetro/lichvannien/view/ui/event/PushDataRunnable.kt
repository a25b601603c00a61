/*
 * Carries the built JSON and id lists to the UI thread, where pushEventsToServer starts the
 * upload.
 */
package com.privetro.lichvannien.view.ui.event

import com.google.gson.JsonObject

class PushDataRunnable(
    var fragment: EventSettingFragment,
    var data: JsonObject,
    var newIds: List<Int>,
    var ids: List<Int>
) : Runnable {
    override fun run() {
        fragment.pushEventsToServer(data, newIds, ids)
    }
}
