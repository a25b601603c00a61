/*
 * Helpers that apply background, image and text-colour resources to views.
 */
package com.google.firebase

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

fun View.setBackgroundRes(res: Int) {
    setBackgroundResource(res)
}

fun ImageView.setImageRes(res: Int) {
    setImageResource(res)
}

/**
 * Resolves the colour id through the text view's own context before applying it.
 */
fun setTextColorRes(textView: TextView, colorRes: Int) {
    textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
}
