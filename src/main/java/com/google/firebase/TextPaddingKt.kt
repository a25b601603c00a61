/*
 * Walks a three-level view tree of rows, their cells and each cell's children, and gives every
 * TextView with text longer than 40 characters a 20-pixel bottom padding.
 */
package com.google.firebase

import android.widget.TextView
import android.view.ViewGroup

fun adjustLongTextPadding(container: ViewGroup) {
    for (i in 0..container.childCount - 1) {
        // Every row and cell must be a ViewGroup, or the cast throws ClassCastException.
        val row = container.getChildAt(i) as ViewGroup
        for (j in 0..row.childCount - 1) {
            val cell = row.getChildAt(j) as ViewGroup
            for (k in 0..cell.childCount - 1) {
                val child = cell.getChildAt(k)
                if (child is TextView && child.text.toString()
                        .length > 40
                ) { //check if text contains more than 40 characters
                    // Left, top and right padding are set to 0 as well.
                    child.setPadding(0, 0, 0, 20) // adjust padding values
                }
            }
        }
    }
}
