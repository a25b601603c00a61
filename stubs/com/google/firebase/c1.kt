// Stand-in for a library initialiser that the app's start calls under the renamed name c1; the
// library is not known, and nothing in this build needs it initialised.
package com.google.firebase

import android.app.Application

object c1 {
    @JvmStatic
    fun a(application: Application) {
    }
}
