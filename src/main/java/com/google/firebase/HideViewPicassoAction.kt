/*
 * Hides the given text view with GONE when invoked, ignoring the Context;
 * loadSolarMemoryBackground posts it when no memory day matches.
 */
package com.google.firebase

import android.content.Context
import android.view.View
import android.widget.TextView

class HideViewPicassoAction(val textView: TextView) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        textView.visibility = View.GONE
    }
}
