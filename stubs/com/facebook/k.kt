// Stand-in for the Facebook SDK's initialiser, under the name the app calls it by (sign-in is not
// rebuilt here): it initialises nothing.
package com.facebook

import android.content.Context

object k {
    @JvmStatic
    fun w(context: Context) {
    }
}
