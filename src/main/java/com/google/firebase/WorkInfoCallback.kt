/*
 * Receives a WorkInfo result, an error message, or completion.
 */
package com.google.firebase

import androidx.work.WorkInfo

public interface WorkInfoCallback {
    public fun onResult(workInfo: WorkInfo?)
    public fun onError(ex: String?)
    public fun onComplete()
}
