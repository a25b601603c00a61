/*
 * A time-picking dialog: two NumberPickers, t2 for the hour and u2 for the minute, start at the
 * device's current time. The H button hands the two values to ondateSelected and closes the
 * dialog. The caller must set ondateSelected before that button is tapped.
 */
package com.google.firebase

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.shawnlin.numberpicker.NumberPicker
import java.util.Date
import com.privetro.lichvannien.R.id as xi0

class TimePickerDialogFragment : DialogFragment() {

    /**
     * If this is unset, the button tap throws UninitializedPropertyAccessException. Java callers
     * see the getter as j() and the setter as l().
     */
    @get:JvmName("j")
    @set:JvmName("l")
    lateinit var ondateSelected: OnTimeSelectedListener

    private fun k(v: View) {
        val listener = ondateSelected
        // The pickers are found again in the fragment's root view, and their values at tap time
        // are sent in hour, minute order.
        val np1 = view?.findViewById<View>(xi0.t2) as NumberPicker
        val np2 = view?.findViewById<View>(xi0.u2) as NumberPicker
        listener.onTimeSelected(np1.value, np2.value)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background leaves only the dialog layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rootView = inflater.inflate(R.layout.dialog_chongio, container, false)
        val tv = rootView.findViewById<View>(R.id.txt_lichduong_title) as TextView
        tv.typeface = LichVanNienApp.instance.sandBoldTypeface

        val btn = rootView.findViewById<View>(xi0.H) as Button
        btn.typeface = LichVanNienApp.instance.sandBoldTypeface

        val numPic1 = rootView.findViewById<View>(xi0.t2) as NumberPicker
        val numPic2 = rootView.findViewById<View>(xi0.u2) as NumberPicker

        // Both pickers get the same styling: the primary colour and bold typeface for the selected
        // number, and the roman typeface for the rest.
        numPic1.setSelectedTextColorResource(R.color.colorPrimary)
        numPic1.typeface = LichVanNienApp.instance.romanTypeface
        numPic1.setSelectedTypeface(LichVanNienApp.instance.sandBoldTypeface)

        numPic2.setSelectedTextColorResource(R.color.colorPrimary)
        numPic2.typeface = LichVanNienApp.instance.romanTypeface
        numPic2.setSelectedTypeface(LichVanNienApp.instance.sandBoldTypeface)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val todayCalendar = Date()
        val todayDate = todayCalendar.date
        val todayMonth = todayCalendar.month
        val todayYear = todayCalendar.year
        // Date.hours is 0–23 and Date.minutes is 0–59, read in the device's time zone.
        val thisHour = todayCalendar.hours
        val thisMinute = todayCalendar.minutes
        (this.view?.findViewById<View>(xi0.t2) as NumberPicker).value = thisHour
        (this.view?.findViewById<View>(xi0.u2) as NumberPicker).value = thisMinute

        (this.view?.findViewById<View>(xi0.H) as Button).setOnClickListener {
            // k runs only from this click, after onViewCreated has preset the pickers.
            k(
                it
            )
        }
    }

}
