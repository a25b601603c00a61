package com.google.firebase

import androidx.work.Data

/**
 * Indicates the WorkSpec id and progress [Data] for that WorkSpec.
 */
public class WorkSpecProgress(workSpecId: String, progress: Data) {
    /**
     * Both values are set once at construction and never change.
     */
    public val workSpecId: String

    /**
     * @return [Data] associated with this WorkSpec.
     */
    public val progress: Data

    init {
        this.workSpecId = workSpecId
        this.progress = progress
    }
}
