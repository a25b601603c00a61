package com.google.firebase

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** One numbered label of a marked-up palm photo (PalmPredictResultFragment2): the number is the mark's. */
class NumberedLabelView(context: Context) : AppCompatTextView(context) {

    init {
        setPadding(8, 4, 8, 4)
    }

    fun c(number: Int, label: String) {
        text = "$number. $label"
    }
}
