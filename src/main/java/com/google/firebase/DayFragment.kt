/*
 * Shows one day of a calendar. onViewCreated reads a day offset from the arguments. showDayOffset
 * adds that offset to today's day number and converts the result back to a solar date.
 * updateDisplay then fills in the day number and its colour, a quote, the text and image from
 * loadSolarMemoryBackground, and a day icon, all found through requireView. Tapping the day
 * number, the icon or the quote shows an interstitial and then opens HomnayDetailActivity with the
 * same offset.
 */
package com.google.firebase

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.view.ui.homnay.HomnayDetailActivity
import com.privetro.lichvannien.view.ui.widget.StrokedTextView
import java.util.Date

class DayFragment : BaseFragment() {
    fun updateDisplay(day: Int, month: Int, year: Int, currentHour: Int, currentMinute: Int) {
        try {
            // Get current time
            val date = Date()
            date.hours
            date.minutes

            // Day

            requireView().findViewById<StrokedTextView>(R.id.txt_ngayduong).text = "$day"
            // A getDayOfWeek result of 1 draws the day number in red_800; every other result uses
            // teal_700.
            if (getDayOfWeek(
                    day,
                    month,
                    year
                ) == 1
            ) setTextColorRes(
                requireView().findViewById<TextView>(R.id.txt_ngayduong), R.color.red_800
            ) else setTextColorRes(
                requireView().findViewById<TextView>(R.id.txt_ngayduong), R.color.teal_700
            )
            // The getJulianDay result is the key for the quote, the background text and image, and
            // the day icon below.
            val canChiDay = CanChiNames.getJulianDay(day, month, year)
            // Only the first two elements of the lunar result are used, passed after the solar day
            // and month.
            val lunarDate = CanChiNames.convertSolar2Lunar(day, month, year, 7.0)

            // Quotes
            loadQuote(canChiDay, requireView().findViewById<TextView>(R.id.txt_danhngon))
            loadSolarMemoryBackground(
                day,
                month,
                lunarDate[0],
                lunarDate[1],
                canChiDay,
                requireView().findViewById<TextView>(R.id.txt_lehoi),
                requireView().findViewById<ImageView>(R.id.img_bg)
            )

            // Day Icon
            val context = requireContext()
            val dayIconRes = getDayIconRes(canChiDay, day, month, year, context)
            requireView().findViewById<ImageView>(R.id.img_thu).setImageRes(dayIconRes)
        } catch (e: Exception) {
            // Any exception, such as requireView failing when the fragment has no view, is printed
            // and skips the remaining steps, so views already set keep their new values.
            e.printStackTrace()
        }
    }


    /**
     * java.util.Date counts months from 0 and years from 1900, hence the +1 and +1900; for
     * example, offset 3 adds 3 to today's day number, and julianDayToSolar turns the sum back into
     * day, month and year.
     */
    fun showDayOffset(offset: Int) {
        val date = Date()
        val day = date.date
        val month = date.month + 1
        val year = date.year + 1900
        val hour = date.hours
        val minute = date.minutes
        val absoluteDayNum = CanChiNames.getJulianDay(day, month, year)
        val targetDayNum = absoluteDayNum + offset
        val solarDate = CanChiNames.julianDayToSolar(targetDayNum)
        updateDisplay(solarDate[0], solarDate[1], solarDate[2], hour, minute)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val layout = inflater.inflate(R.layout.fragment_day, container, false) as ViewGroup
        val app = LichVanNienApp
        applyBoldNormalTypeface(layout, app.instance.boldTypeface, app.instance.regularTypeface)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing position key gives offset 0, which is today.
        val position: Int =
            arguments?.getInt("position", 0)!! // Default to the current day if not provided
        showDayOffset(position) // Show the day at this offset from today

        // Xử lý click vào view
        val clickListener = View.OnClickListener { v ->
            openDayDetail(
                this, position, v
            )
        }

        // Gán sự kiện click cho TextView và ImageView
        requireView().findViewById<StrokedTextView>(R.id.txt_ngayduong).setOnClickListener(clickListener)
        requireView().findViewById<ImageView>(R.id.img_thu).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(R.id.txt_danhngon).setOnClickListener(clickListener)
    }


    companion object {
        /**
         * The interstitial is requested first, and the detail activity is started only from the
         * lambda passed to showInterstitial, with the offset as currentDayOffset.
         */
        private fun openDayDetail(fragment: DayFragment, offset: Int, v: View) {
            showInterstitial(
                fragment.requireActivity(),
                PremiumManager.instance.getInterstitialAdId()
            ) {
                val intent = Intent(
                    fragment.requireActivity(), HomnayDetailActivity::class.java
                )
                intent.putExtra("currentDayOffset", offset)
                fragment.startActivity(intent)
            }
        }
    }
}
