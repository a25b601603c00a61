package com.google.firebase

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.NgayTotXau

/**
 * One good or bad point of a day or of two ages: its mark (good when the point scores above 0)
 * and its name in the given colour, then what it is good or bad for and what it means, where given.
 */
class TotXauItemView(context: Context) : LinearLayout(context) {
    private val mark = ImageView(context)
    private val text = TextView(context)

    init {
        val size = (16 * resources.displayMetrics.density).toInt()
        addView(mark, LayoutParams(size, size))
        addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun bindItem(item: NgayTotXau, @ColorRes colorRes: Int) {
        mark.setImageResource(if (item.diem > 0) R.drawable.ic_diem_tot else R.drawable.ic_diem_xau)
        val details = listOf(item.tot_cho, item.xau_cho, item.ynghia).filter { !it.isNullOrEmpty() }
        text.text = listOfNotNull(item.ten_ngay, details.joinToString(". ").ifEmpty { null }).joinToString("\n")
        setTextColorRes(text, colorRes)
    }
}
