/*
 * A LinearLayout that inflates its number-and-label layout into itself during construction. The
 * layout therefore exists before setValues is called. setValues fills the number and label text
 * views and gives both the app's regular typeface.
 */
package com.google.firebase

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R

class NumberRoundButton(
    context: Context
) : LinearLayout(context) {

    private var selected : Boolean? = false
    init {
        inflateView()
    }

    private fun inflateView() {
        inflate(context, R.layout.view_number_round_btn, this)
    }

    fun setValues(txtNumber : Int, label : String, isHighlight : Boolean = false) {
        // The views are looked up again on each call, and a missing id in the layout would fail
        // here.
        val txtNumberView : TextView = findViewById(R.id.txt_number)
        val txtTitleView : TextView = findViewById(R.id.txt_tit)
        txtNumberView.typeface = LichVanNienApp.instance.regularTypeface
        txtTitleView.typeface = LichVanNienApp.instance.regularTypeface
        txtNumberView.text = txtNumber.toString()
        txtTitleView.text = label
    }
}
