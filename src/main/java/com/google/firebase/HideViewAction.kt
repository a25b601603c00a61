/*
 * Action handed to runOnMainThread that hides the memory text with GONE; the Context is ignored.
 */
package com.google.firebase

import android.content.Context
import android.view.View
import android.widget.TextView

class HideViewAction(val textView: TextView) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        textView.visibility = View.GONE
    }
}
