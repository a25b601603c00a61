package com.google.firebase

import androidx.work.WorkInfo as f81

/**
 * Callback trio; the work result and error message may be null.
 */
public interface g81 {
    public fun onResult(workInfo: f81?)
    public fun onError(ex: String?)
    public fun onComplete()
}
