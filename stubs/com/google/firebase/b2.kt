// Stand-in for a library initialiser that the app's start calls under the renamed name b2; the
// library is not known, and nothing in this build needs it initialised.
package com.google.firebase

import android.app.Application

object b2 {
    @JvmStatic
    fun a(application: Application) {
    }
}
