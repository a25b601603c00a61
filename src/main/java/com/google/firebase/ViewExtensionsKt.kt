package com.google.firebase

import android.view.View
import android.widget.ImageView

/**
 * Passing 0 as the resource id removes the background.
 */
fun View.setBackgroundRes(res: Int) {
    setBackgroundResource(res)
}

fun ImageView.setImageRes(res: Int) {
    setImageResource(res)
}
