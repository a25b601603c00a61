/*
 * Schedules a batch of WorkSpec entries and resets the scheduler.
 */
package com.google.firebase

import androidx.work.impl.model.WorkSpec

interface WorkSpecScheduler {
    fun schedule(workSpecs: Iterable<WorkSpec>)

    fun reset()
}
