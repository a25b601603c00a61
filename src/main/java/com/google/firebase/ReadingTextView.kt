package com.google.firebase

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** A row of reading text: the palm test's reading (PalmTestDetailActivity), the palm photo's predictions. */
class ReadingTextView(context: Context) : AppCompatTextView(context) {

    init {
        setPadding(0, 8, 0, 8)
    }

    fun b(text: String) {
        this.text = text
    }
}
