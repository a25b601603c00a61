/*
 * Ends a sync with nothing to upload, and skips hideLoading once the fragment is detached.
 */
package com.privetro.lichvannien.view.ui.event

class HideLoadingRunnable(var fragment: EventSettingFragment) : Runnable {
    override fun run() {
        if (fragment.isAdded) fragment.hideLoading()
    }
}
