/*
 * Declares the data-access operations over WorkSpec records: lookups by id, tag, name and time,
 * state and schedule updates, and counts of unfinished work. Most write operations are keyed by a
 * string id.
 */
package com.google.firebase

import android.annotation.SuppressLint
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec

/**
 * Data access object for [WorkSpec] rows.
 */
@SuppressLint("UnknownNullness")
interface WorkSpecDao {
    fun deleteById(id: String)

    fun resetWorkSpecRunAttemptCount(id: String)

    fun markScheduled(id: String, time: Long): Int

    fun updateState(state: WorkInfo.State, id: String): Int

    fun getWorkSpecInfos(id: String): List<WorkSpec.WorkInfoPojo>

    /**
     * insert takes the whole WorkSpec, while the other writes take only its id.
     */
    fun insert(workSpec: WorkSpec)

    fun getWorkSpecsAfter(time: Long): List<WorkSpec>

    fun getEligibleWorkSpecs(limit: Int): List<WorkSpec>

    val allEligibleWorkSpecsForScheduling: List<WorkSpec>

    fun setOutput(id: String, output: androidx.work.Data)

    val allPeriodicWorkSpecsSortedByNextRunTime: List<WorkSpec>

    fun hasUnfinishedWork(): Boolean

    fun getAllWorkSpecIdsWithTag(tag: String): List<String>

    /**
     * getState and getWorkSpec both declare nullable results, so callers must handle null.
     */
    fun getState(id: String): WorkInfo.State?

    fun getWorkSpec(id: String): WorkSpec?

    fun incrementWorkSpecRunAttemptCount(id: String): Int

    fun setPeriodStartTime(id: String, time: Long)

    fun getWorkSpecIdsWithName(name: String): List<String>

    fun getInputsForId(id: String): List<androidx.work.Data>

    fun resetScheduledState(id: String): Int

    fun getScheduledWorkSpecs(limit: Int): List<WorkSpec>

    val unfinishedWorkCount: Int
}
