package com.google.firebase

import androidx.annotation.StringRes
import com.privetro.lichvannien.R

/** The marks a day with calendar events can carry in the month widget; the label is the mark. */
enum class DisplayStringEnum(@StringRes val displayString: Int) {
    DOT(R.string.mark_dot),
    STAR(R.string.mark_star),
    PLUS(R.string.mark_plus)
}
