/*
 * Holds one log tag built by the work library's Logger.tagWithPrefix.
 */
package com.google.firebase

import androidx.work.Logger

object BroadcastReceiverTags {
    val TAG = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
