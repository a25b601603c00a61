/*
 * Decides whether work waiting for an unmetered network may run. hasConstraint picks the work
 * specs this controller governs, and isConstrained judges the current network state from the
 * tracker.
 */
package com.google.firebase

import android.os.Build

/**
 * [ConstraintController] for work that requires an unmetered network.
 */
internal class NetworkUnmeteredController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        // TEMPORARILY_UNMETERED counts only on API level 30 and above.
        return workSpec.constraints.requiredNetworkType === NetworkType.UNMETERED ||
                (Build.VERSION.SDK_INT >= 30
                        && workSpec.constraints.requiredNetworkType === NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // Work stays blocked while the device is offline or on a metered connection.
        return !value.isConnected || value.isMetered
    }
}
