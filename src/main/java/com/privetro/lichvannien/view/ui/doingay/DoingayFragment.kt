/*
 * Keeps a solar day/month/year picker row and a lunar day/month/year picker row in step,
 * converting whichever side the user changes into the other through CanChiNames. When the view is
 * created, the solar row is set to today's date and the lunar row is derived from it before any
 * change listeners are attached, so that first fill never runs the handlers. Each solar handler
 * ends in convertSolarToLunar and each lunar handler in convertLunarToSolar. The pickers are the
 * only shared state and are looked up again through requireView on every call, so none of these
 * methods may run before the view exists or after it is destroyed. The detail button shows an
 * interstitial and then opens DayActivity with the current solar date; the star icon opens the
 * premium screen and is hidden for premium users.
 */
package com.privetro.lichvannien.view.ui.doingay

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.BaseFragment
import com.google.firebase.showInterstitial
import com.google.firebase.PremiumManager
import com.google.firebase.CanChiNames
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.view.ui.day.DayActivity
import com.privetro.lichvannien.view.ui.premium.UpPremiumActivity
import com.shawnlin.numberpicker.NumberPicker
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class DoingayFragment : BaseFragment() {

    /**
     * Reads the three lunar pickers, converts them, and writes the result into the solar pickers,
     * so the solar row always follows the last lunar edit.
     */
    private fun convertLunarToSolar() {
        val lunarDay = requireView().findViewById<NumberPicker>(R.id.number_picker4).value
        val lunarMonth = requireView().findViewById<NumberPicker>(R.id.number_picker5).value
        val lunarYear = requireView().findViewById<NumberPicker>(R.id.number_picker6).value
        // The leap flag is fixed at 0, so every lunar month entered here is converted as a regular
        // month, never as a leap month.
        val lunarLeap = 0

        // UTC+7
        val timeZone = 7.0

        // The returned array is read by position: element 0 goes to the day picker, 1 to the month
        // picker and 2 to the year picker.
        val solarDate = CanChiNames.convertLunar2Solar(lunarDay, lunarMonth, lunarYear, lunarLeap, timeZone)

        requireView().findViewById<NumberPicker>(R.id.number_picker1).value = solarDate[0]
        requireView().findViewById<NumberPicker>(R.id.number_picker2).value = solarDate[1]
        requireView().findViewById<NumberPicker>(R.id.number_picker3).value = solarDate[2]
    }

    /**
     * Mirror of convertLunarToSolar: reads the solar pickers and overwrites the lunar ones with
     * elements 0, 1 and 2 of the result.
     */
    private fun convertSolarToLunar() {
        val solarDay = requireView().findViewById<NumberPicker>(R.id.number_picker1).value
        val solarMonth = requireView().findViewById<NumberPicker>(R.id.number_picker2).value
        val solarYear = requireView().findViewById<NumberPicker>(R.id.number_picker3).value
        // Must stay equal to the offset in convertLunarToSolar, so that converting one way and
        // then back uses the same day boundary.
        val timeZone = 7.0

        val lunarDate = CanChiNames.convertSolar2Lunar(solarDay, solarMonth, solarYear, timeZone)

        requireView().findViewById<NumberPicker>(R.id.number_picker4).value = lunarDate[0]
        requireView().findViewById<NumberPicker>(R.id.number_picker5).value = lunarDate[1]
        requireView().findViewById<NumberPicker>(R.id.number_picker6).value = lunarDate[2]
    }

    /**
     * Ignores its arguments and reconverts from whatever the three solar pickers hold now.
     */
    private fun onSolarDayChanged(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        convertSolarToLunar()
    }

    /**
     * Before converting, limits the day to the length of the newly chosen month, so no impossible
     * date such as 31 February reaches the converter.
     */
    private fun onSolarMonthChanged(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        val solarDayPicker = requireView().findViewById<NumberPicker>(R.id.number_picker1)
        val solarYear = requireView().findViewById<NumberPicker>(R.id.number_picker3).value
        // GregorianCalendar months start at 0, hence newVal - 1. For example, year 2024 with month
        // 2 gives maxDay 29, so a day of 31 is lowered to 29.
        val maxDay = GregorianCalendar(solarYear, newVal - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
        if (solarDayPicker.value > maxDay) {
            solarDayPicker.value = maxDay
        }
        // Runs after the clamp, so the conversion sees the corrected day.
        convertSolarToLunar()
    }

    private fun onSolarYearChanged(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        convertSolarToLunar()
    }

    /**
     * The lunar handlers do no day clamping; each one just reconverts the whole lunar row.
     */
    private fun onLunarDayChanged(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        convertLunarToSolar()
    }

    private fun onLunarMonthChanged(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        convertLunarToSolar()
    }

    private fun onLunarYearChanged(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        convertLunarToSolar()
    }

    /**
     * The trailing lambda given to showInterstitial with the configured ad id builds the intent
     * and opens DayActivity.
     */
    private fun onDetailClicked(view: View) {
        val activity = requireActivity()
        showInterstitial(
            activity,
            PremiumManager.instance
                .getInterstitialAdId()
        ) {

            // The picker values are read inside the lambda, so they are the values at the moment
            // it runs, not at the moment of the click.
            val bundle = Bundle()
            // The keys "ngay", "thang" and "nam" carry the solar day, month and year; the
            // receiving screen must read these same keys.
            bundle.putInt(
                "ngay",
                requireView().findViewById<NumberPicker>(R.id.number_picker1).value
            )
            bundle.putInt(
                "thang",
                requireView().findViewById<NumberPicker>(R.id.number_picker2).value
            )
            bundle.putInt(
                "nam",
                requireView().findViewById<NumberPicker>(R.id.number_picker3).value
            )
            val intent = Intent(
                activity,
                DayActivity::class.java
            )
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun onPremiumClicked(view: View) {
        val intent = Intent(
            requireContext(),
            UpPremiumActivity::class.java
        )
        startActivity(intent)
    }

    /**
     * Inflates the layout without attaching it to the container and applies the app's shared
     * typefaces to the titles, the detail button and all six pickers.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_doingay,
            container,
            false
        )
        val app = LichVanNienApp.instance
        view.findViewById<TextView>(R.id.txt_title).typeface = app.boldTypeface
        view.findViewById<TextView>(R.id.txt_lichduong_title).typeface = app.sandBoldTypeface
        view.findViewById<TextView>(R.id.txt_licham_title).typeface = app.sandBoldTypeface
        view.findViewById<Button>(R.id.btn_chitiet).typeface = app.sandBoldTypeface

        // Pickers 1 to 3 form the solar row (day, month, year) and 4 to 6 the lunar row; every
        // method in this class relies on that mapping.
        val solarDayPicker = view.findViewById<NumberPicker>(R.id.number_picker1)
        val solarMonthPicker = view.findViewById<NumberPicker>(R.id.number_picker2)
        val solarYearPicker = view.findViewById<NumberPicker>(R.id.number_picker3)
        val lunarDayPicker = view.findViewById<NumberPicker>(R.id.number_picker4)
        val lunarMonthPicker = view.findViewById<NumberPicker>(R.id.number_picker5)
        val lunarYearPicker = view.findViewById<NumberPicker>(R.id.number_picker6)

        // The selected value gets the primary colour and the bold typeface, while the other values
        // keep the roman typeface.
        solarDayPicker.setSelectedTextColorResource(R.color.colorPrimary)
        solarDayPicker.typeface = app.romanTypeface
        solarDayPicker.setSelectedTypeface(app.sandBoldTypeface)
        solarMonthPicker.setSelectedTextColorResource(R.color.colorPrimary)
        solarMonthPicker.typeface = app.romanTypeface
        solarMonthPicker.setSelectedTypeface(app.sandBoldTypeface)
        solarYearPicker.setSelectedTextColorResource(R.color.colorPrimary)
        solarYearPicker.typeface = app.romanTypeface
        solarYearPicker.setSelectedTypeface(app.sandBoldTypeface)

        lunarDayPicker.setSelectedTextColorResource(R.color.colorPrimary)
        lunarDayPicker.typeface = app.romanTypeface
        lunarDayPicker.setSelectedTypeface(app.sandBoldTypeface)
        lunarMonthPicker.setSelectedTextColorResource(R.color.colorPrimary)
        lunarMonthPicker.typeface = app.romanTypeface
        lunarMonthPicker.setSelectedTypeface(app.sandBoldTypeface)
        lunarYearPicker.setSelectedTextColorResource(R.color.colorPrimary)
        lunarYearPicker.typeface = app.romanTypeface
        lunarYearPicker.setSelectedTypeface(app.sandBoldTypeface)
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Date's deprecated getters use offsets. For example, 5 March 2024 gives date 5, month 2
        // (so +1 makes 3) and year 124 (so +1900 makes 2024).
        val today = Date()
        val todayDay = today.date
        val todayMonth = today.month + 1
        val todayYear = today.year + 1900

        requireView().findViewById<NumberPicker>(R.id.number_picker1).value = todayDay
        requireView().findViewById<NumberPicker>(R.id.number_picker2).value = todayMonth
        requireView().findViewById<NumberPicker>(R.id.number_picker3).value = todayYear

        // Fills the lunar row once from today's solar date, before any listener is attached.
        convertSolarToLunar()

        requireView().findViewById<NumberPicker>(R.id.number_picker1)
                .setOnValueChangedListener { picker, oldVal, newVal ->
                    this.onSolarDayChanged(picker, oldVal, newVal)
                }
        requireView().findViewById<NumberPicker>(R.id.number_picker2)
                .setOnValueChangedListener { picker, oldVal, newVal ->
                    this.onSolarMonthChanged(picker, oldVal, newVal)
                }
        requireView().findViewById<NumberPicker>(R.id.number_picker3)
                .setOnValueChangedListener { picker, oldVal, newVal ->
                    this.onSolarYearChanged(picker, oldVal, newVal)
                }

        requireView().findViewById<NumberPicker>(R.id.number_picker4)
                .setOnValueChangedListener { picker, oldVal, newVal ->
                    this.onLunarDayChanged(picker, oldVal, newVal)
                }
        requireView().findViewById<NumberPicker>(R.id.number_picker5)
                .setOnValueChangedListener { picker, oldVal, newVal ->
                    this.onLunarMonthChanged(picker, oldVal, newVal)
                }
        requireView().findViewById<NumberPicker>(R.id.number_picker6)
                .setOnValueChangedListener { picker, oldVal, newVal ->
                    this.onLunarYearChanged(picker, oldVal, newVal)
                }

        requireView().findViewById<Button>(R.id.btn_chitiet)
                .setOnClickListener { view -> this.onDetailClicked(view) }
        requireView().findViewById<ImageView>(R.id.icon_star)
                .setOnClickListener { view -> this.onPremiumClicked(view) }
        // Hides the star for premium users; its click listener stays set, but a view that is GONE
        // receives no clicks.
        if (PremiumManager.instance
                .isPremium()
        ) {
            requireView().findViewById<ImageView>(R.id.icon_star).visibility = View.GONE
        }
    }
}
