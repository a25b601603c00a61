/*
 * Shows a dialog with three number pickers for day, month and year, set to today, and hands the
 * chosen values to a listener. onCreateView inflates the layout, makes the window background
 * transparent and styles the title, button and pickers with the application's typefaces and
 * primary colour. onViewCreated then sets the pickers to the current date and wires the confirm
 * button. On confirm, the three values are read back from the fragment's view and passed to
 * ondateSelected, and the dialog is dismissed.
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

class DatePickerDialogFragment : DialogFragment() {

    /**
     * Must be assigned before the confirm button is pressed, because reading an unassigned
     * lateinit property throws.
     */
    lateinit var ondateSelected: DatePickerListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentDate = Date()
        val currentDay = currentDate.date
        // java.util.Date gives a zero-based month and a year counted from 1900, so both are
        // shifted to the one-based month and full year that the pickers show.
        val currentMonth = currentDate.month + 1
        val currentYear = currentDate.year + 1900

        (this.view?.findViewById<NumberPicker>(R.id.dayPicker) as NumberPicker).value = currentDay
        (this.view?.findViewById<NumberPicker>(R.id.monthPicker) as NumberPicker).value = currentMonth
        (this.view?.findViewById<NumberPicker>(R.id.yearPicker) as NumberPicker).value = currentYear


        (this.view?.findViewById<Button>(R.id.confirmButton) as Button).setOnClickListener {
            onConfirmClick(it)
        }

    }

    private fun onConfirmClick(view: View) {
        val selectedDay = (this.view?.findViewById<NumberPicker>(R.id.dayPicker) as NumberPicker).value
        val selectedMonth = (this.view?.findViewById<NumberPicker>(R.id.monthPicker) as NumberPicker).value
        val selectedYear = (this.view?.findViewById<NumberPicker>(R.id.yearPicker) as NumberPicker).value

        // The month passed on is one-based, the same as the value set in onViewCreated. dismiss
        // runs after the listener returns.
        ondateSelected?.onDateSelected(selectedDay, selectedMonth, selectedYear)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before the layout is inflated, so only the inflated layout is drawn and not the
        // dialog's default window background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_chonngay, container, false)

        val tv: TextView = view.findViewById(R.id.txt_lichduong_title)
        tv.setTypeface(LichVanNienApp.instance.sandBoldTypeface);
        view.findViewById<Button>(R.id.confirmButton).setTypeface(LichVanNienApp.instance.sandBoldTypeface);
        val pic1 = view.findViewById<NumberPicker>(R.id.dayPicker)
        val pic2 = view.findViewById<NumberPicker>(R.id.monthPicker)
        val pic3 = view.findViewById<NumberPicker>(R.id.yearPicker)
        pic1.setSelectedTextColorResource(R.color.colorPrimary)
        pic1.typeface = LichVanNienApp.instance.romanTypeface
        pic1.setSelectedTypeface(LichVanNienApp.instance.sandBoldTypeface)

        pic2.setSelectedTextColorResource(R.color.colorPrimary)
        pic2.typeface = LichVanNienApp.instance.romanTypeface
        pic2.setSelectedTypeface(LichVanNienApp.instance.sandBoldTypeface)

        pic3.setSelectedTextColorResource(R.color.colorPrimary)
        pic3.typeface = LichVanNienApp.instance.romanTypeface
        pic3.setSelectedTypeface(LichVanNienApp.instance.sandBoldTypeface)
        return view
    }
}
