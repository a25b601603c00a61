/*
 * Shows a swipeable day-by-day calendar centred on today, with a header giving the solar date, the
 * lunar date, names from CanChiNames and the good hours for the chosen day. A ViewPager2 with an
 * effectively unbounded item count turns each page position minus startPosition into a day offset.
 * onPageSelected stores that offset in pageIndex and passes it through showDayOffset to
 * updateHeader. Dragging changes a moon image's level and opacity, and a task on the main handler
 * resets the moon three seconds after a page settles. The date picker, the today button and
 * computePageFor all work in Julian day numbers, so each jump lands on the page for that date.
 */
package com.google.firebase

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.view.ui.event.EventActivity
import com.privetro.lichvannien.view.ui.homnay.HomnayDetailActivity
import com.privetro.lichvannien.view.ui.premium.UpPremiumActivity
import com.privetro.lichvannien.view.ui.wallpaper.WallpaperActivity
import com.nightonke.boommenu.BoomButtons.BoomButton
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton
import com.nightonke.boommenu.BoomMenuButton
import com.nightonke.boommenu.ButtonEnum
import com.nightonke.boommenu.OnBoomListener
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum
import com.nightonke.boommenu.Piece.PiecePlaceEnum
import androidx.core.app.ShareCompat.IntentBuilder
import java.util.Date

/**
 * Also receives item clicks from BoomMenuDialog, which is the fallback menu on devices below API
 * 23.
 */
class HomnayFragment : BaseFragment(), BoomMenuDialog.BoomMenuListener {

    /**
     * Day offset of the shown page from today, where 0 is today and -1 is yesterday.
     * onPageSelected, scrollToDate and goToToday set it, and openHomnayDetail sends it as
     * "currentDayOffset".
     */
    var pageIndex = 0
    /** Today's page: the middle of the pager's range, so the user can swipe far both ways. */
    private val startPosition = Int.MAX_VALUE / 2
    /** The moon's opacity at rest; a drag adds its offset to it. */
    private val moonBaseAlpha = 0.5f
    /**
     * Highest image level given to the moon. A drag maps its offset onto 0..preloadCount, and a
     * settled selection shows the full level.
     */
    private val preloadCount = 28
    /**
     * Puts the moon back at rest. It is posted three seconds after each page selection.
     */
    private val updateTask = Runnable { updateMoonImage() }
    /**
     * Bound to the main looper, so updateTask runs on the UI thread where it may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * The isAdded check matters because the 3000 ms delay can outlast the fragment. Any exception
     * from a missing view is caught and printed.
     */
    private fun updateMoonImage() {
        if (isAdded) {
            try {
                requireView().findViewById<ImageView>(R.id.iv_moon).setImageLevel(0)
                requireView().findViewById<ImageView>(R.id.iv_moon).alpha = moonBaseAlpha
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The interstitial runs first, and the detail screen opens only from its completion lambda,
     * carrying the current day offset.
     */
    private fun openHomnayDetail(v: View?) {
        val act = requireActivity()
        showInterstitial(act, PremiumManager.instance.getInterstitialAdId()) {
            val intent = Intent(requireContext(), HomnayDetailActivity::class.java)
            intent.putExtra("currentDayOffset", pageIndex)
            startActivity(intent)
        }

    }

    private fun openPremium(v: View?) {
        startActivity(Intent(requireContext(), UpPremiumActivity::class.java))
    }

    private fun onProClick(v: View?) {
        showProDialog()
    }

    /**
     * hour and min are the time captured when the header was built. They are passed through
     * unchanged to scrollToDate.
     */
    private fun showDatePicker(hour: Int, min: Int, v: View?) {
        val dlg = DatePickerDialogFragment()
        dlg.ondateSelected = object : DatePickerListener {
            override fun onDateSelected(day: Int, month: Int, year: Int) {
                // The 200 ms wait lets the picker dismiss before the pager jumps. isAdded is
                // checked again because the fragment may have been detached in the meantime.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isAdded) {
                        scrollToDate(day, month, year, hour, min)
                    }
                }, 200) // Delay 200ms
            }
        }

        dlg.show(requireFragmentManager(), "chon_ngay")
    }

    private fun onTodayClick(v: View?) {
        goToToday()
    }

    private fun toggleBoomMenu(v: View?) {
        requireView().findViewById<BoomMenuButton>(R.id.bmb).boom()
    }

    /**
     * Each page gets its day offset as the "position" argument. For example, adapter position
     * startPosition + 3 produces a DayFragment for three days ahead.
     */
    private inner class HomnayPagerAdapter(fa: Fragment) : FragmentStateAdapter(fa) {
        /**
         * Int.MAX_VALUE items, with today at the midpoint, leave about a billion days of swiping
         * in either direction.
         */
        override fun getItemCount(): Int = Int.MAX_VALUE
        override fun createFragment(position: Int): Fragment {
            var f = DayFragment()
            var b = Bundle()
            b.putInt("position", position - startPosition)
            f.arguments = b
            return f
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the view. The
        // cast that follows requires the layout root to be a ViewGroup.
        val view = inflater.inflate(R.layout.fragment_homnay, container, false)
        applyBoldNormalTypeface(view as ViewGroup,
            LichVanNienApp.instance.boldTypeface,
            LichVanNienApp.instance.regularTypeface
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Log.e("RESUME", "Resume called")
        // On every resume the adapter is told that its data changed, so the visible DayFragments
        // are rebuilt. The ?. call does nothing if no adapter is set.
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
        val adapter = viewPager.adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * setupHeader runs first so the header shows today before the pager and its callback exist.
     * The pager is then placed on startPosition without animation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize UI components
        setupHeader()

        requireView().findViewById<ImageView>(R.id.iv_moon).alpha = moonBaseAlpha

        // The drawable is set here because onPageScrolled and updateMoonImage only change its
        // level and alpha. Level changes show only if the drawable responds to levels.
        try {
            requireView().findViewById<ImageView>(R.id.iv_moon).setImageResource(R.drawable.moon)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        val adapter = HomnayPagerAdapter(this)
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(startPosition, false)

        requireView().findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            // positionOffset runs from 0 up to, but not including, 1. For example, an offset of
            // 0.25 gives level (28 * 0.25).toInt() = 7 and alpha 0.5 + 0.25 = 0.75.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // A zero offset is skipped so that a settled pager does not override what
                // onPageSelected or updateTask set.
                if (positionOffset != 0f) {
                    try {
                        var level: Int = (preloadCount * positionOffset).toInt()
                        requireView().findViewById<ImageView>(R.id.iv_moon).setImageLevel(level)
                        requireView().findViewById<ImageView>(R.id.iv_moon).alpha = moonBaseAlpha + positionOffset
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }

            // Shows the full moon at full opacity. It then replaces any pending reset with a new
            // one three seconds later, so rapid swipes never stack resets. The position is
            // converted back to a day offset for the header.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                try {
                    requireView().findViewById<ImageView>(R.id.iv_moon).setImageLevel(preloadCount)
                    requireView().findViewById<ImageView>(R.id.iv_moon).alpha = 1f
                    handler.removeCallbacks(updateTask)
                    handler.postDelayed(updateTask, 3000)
                    pageIndex = position - startPosition
                    showDayOffset(pageIndex)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        })

        // Set up click listeners
        val detailClickListener =
            View.OnClickListener { v: View? -> this.openHomnayDetail(v) }
        // The three summary rows share one listener, so each of them opens the detail screen for
        // pageIndex.
        requireView().findViewById<LinearLayout>(R.id.linear_gio_dep_layout)
            .setOnClickListener(detailClickListener)
        requireView().findViewById<LinearLayout>(R.id.linear_gio_xau_layout)
            .setOnClickListener(detailClickListener)
        requireView().findViewById<LinearLayout>(R.id.linear_nen_lam_layout)
            .setOnClickListener(detailClickListener)
        requireView().findViewById<ImageView>(R.id.btn_up_premium).setOnClickListener(
            View.OnClickListener { v: View? -> this.openPremium(v) })
        // For premium users the icon is swapped and the listener set just above is replaced. A tap
        // then shows the pro dialog instead of opening the upgrade screen.
        if (PremiumManager.instance.isPremium()) {
            val premium = requireView().findViewById<ImageView>(R.id.btn_up_premium)
            premium!!.setImageRes(R.drawable.crown)
            requireView().findViewById<ImageView>(R.id.btn_up_premium)
                .setOnClickListener(View.OnClickListener { v: View? -> this.onProClick(v) })
        }
    }

    /**
     * Reads the current time through the java.util.Date getters. getMonth is zero-based, hence the
     * +1, and getYear counts from 1900, hence the +1900. The hour and minute read here are kept by
     * the month label's listener for later date-picker jumps.
     */
    private fun setupHeader() {
        // Set current date
        val date = Date()
        val currentDay = date.date
        val currentMonth = date.month + 1
        val currentYear = date.year + 1900
        val currentHour12 = date.hours
        val currentMinute = date.minutes
        requireView().findViewById<TextView>(R.id.tv_ngay).text = currentDay.toString()
        Log.e("ngaythang", currentDay.toString() + "-" + currentMonth + "-" + currentYear)
        updateHeader(currentDay, currentMonth, currentYear, currentHour12, currentMinute)
        requireView().findViewById<TextView>(R.id.tv_thang)
            .setOnClickListener { v: View? ->
                this.showDatePicker(
                    currentHour12,
                    currentMinute,
                    v
                )
            }
        // The menu and today buttons are wired here, so they need the inflated view. Their setup
        // therefore waits until onViewCreated.
        setupBoomMenu()
        requireView().findViewById<LinearLayout>(R.id.linear_today_layout)
            .setOnClickListener { v: View? ->
                this.onTodayClick(
                    v
                )
            }
    }

    private fun setupBoomMenu() {
        // From API 23 the menu icon opens the BoomMenuButton. Older devices get BoomMenuDialog,
        // whose clicks arrive in onBoomItemClick.
        if (Build.VERSION.SDK_INT >= 23) {
            requireView().findViewById<ImageView>(R.id.iv_menu)
                .setOnClickListener { v: View? ->
                    this.toggleBoomMenu(
                        v
                    )
                }
            requireView().findViewById<BoomMenuButton>(R.id.bmb)
                .setButtonEnum(ButtonEnum.TextOutsideCircle)
            requireView().findViewById<BoomMenuButton>(R.id.bmb)
                .setPiecePlaceEnum(PiecePlaceEnum.DOT_2_1)
            requireView().findViewById<BoomMenuButton>(R.id.bmb)
                .setButtonPlaceEnum(ButtonPlaceEnum.SC_2_1)
            val bmb = requireView().findViewById<BoomMenuButton>(R.id.bmb)
            bmb.setBackgroundEffect(false)
            // Exactly two buttons are added to match the DOT_2_1 piece layout and the SC_2_1
            // button layout. Their indices 0 and 1 are the values checked in onClicked.
            for (i in 0..1) {
                val builder = TextOutsideCircleButton.Builder()
                    .normalImageRes(getShortMenuIconRes(i))
                    .normalText(getShortMenuTitle(i))
                    .textSize(14) as TextOutsideCircleButton.Builder
                requireView().findViewById<BoomMenuButton>(R.id.bmb).addBuilder(builder)
            }
            // The boom button is shrunk to three quarters of its laid-out size.
            requireView().findViewById<BoomMenuButton>(R.id.bmb).scaleX = 0.75f
            requireView().findViewById<BoomMenuButton>(R.id.bmb).scaleY = 0.75f
            requireView().findViewById<BoomMenuButton>(R.id.bmb).onBoomListener =
                object : OnBoomListener {
                    override fun onClicked(
                        index: Int,
                        button: BoomButton
                    ) {
                        // Index 0 opens events behind an interstitial, and index 1 shares the app.
                        // The empty callbacks below satisfy the OnBoomListener interface.
                        if (index == 0) {
                            showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        EventActivity::class.java
                                    )
                                )
                            }
                        }
                        if (index == 1) {
                            shareApp()
                        }

                    }

                    override fun onBackgroundClick() {}

                    override fun onBoomWillHide() {}

                    override fun onBoomDidHide() {}

                    override fun onBoomWillShow() {}

                    override fun onBoomDidShow() {}
                }
        } else {
            requireView().findViewById<ImageView>(R.id.iv_menu).setOnClickListener { v: View? ->
                this.showOptionsMenu(
                    v
                )
            }
        }
    }

    /**
     * Builds the dialog from the bs_homnay_menu resource and shows it on the child fragment
     * manager. The menu item ids are matched in onBoomItemClick.
     */
    private fun showOptionsMenu(v: View?) {
        val dlg = BoomMenuDialog.Builder()
            .setMenu(R.menu.bs_homnay_menu)
        dlg.show(childFragmentManager, "options")
    }

    /**
     * The solar and lunar fields come from day, month and year. The clock line and the lunar hour
     * use the time at the moment of the call. Any failure part way through is caught and printed,
     * so fields not yet reached keep their earlier text.
     */
    fun updateHeader(day: Int, month: Int, year: Int, hour: Int, minute: Int) {
        try {
            val currentDate = Date()
            val currentHour12 = currentDate.hours
            val currentMinute = currentDate.minutes

            val tvThang =
                requireView().findViewById<TextView>(R.id.tv_thang)
            tvThang.text = "Tháng " + month + " - " + year

            // The Julian day number drives the day name and the good hours. convertSolar2Lunar
            // returns an array used as lunar day [0], month [1] and year [2].
            val todayJdn = CanChiNames.getJulianDay(day, month, year)
            val lunarDate =
                CanChiNames.convertSolar2Lunar(day, month, year, 7.0)

            requireView().findViewById<TextView>(R.id.tv_gio_hien_tai).text =
                "$currentHour12:" + TimeFormat.twoDigits(
                    currentMinute
                )
            // Only the first word of the first entry from getGioCanChi is used. CanChiHelper
            // combines it with the name getZodiacName gives for the current hour.
            val yearCanChi =
                CanChiNames.getGioCanChi(todayJdn)[0]
            val gioHoangDao =
                CanChiHelper.getStemBranchName(yearCanChi.split(" ").toTypedArray()[0], getZodiacName(currentHour12))
            requireView().findViewById<TextView>(R.id.tv_gio_hien_tai_lunar).text =
                "Giờ $gioHoangDao"

            requireView().findViewById<TextView>(R.id.tv_amlich).text = lunarDate[0].toString() + ""
            requireView().findViewById<TextView>(R.id.tv_amlich_thang).text =
                "Tháng " + lunarDate[1]
            requireView().findViewById<TextView>(R.id.tv_canchi_nam).text =
                "Năm " + CanChiNames.getCanChiYear(lunarDate[2])
            requireView().findViewById<TextView>(R.id.tv_canchi_thang).text =
                "Tháng " + CanChiNames.getThangCanChi(lunarDate[1], lunarDate[2])
            requireView().findViewById<TextView>(R.id.tv_canchi_ngay).text =
                "Ngày " + CanChiNames.getCanChiNgay(todayJdn)

            // Each entry is cut at "(" and its second space-separated word is kept. For example,
            // entries "A B (x)" and "C D (y)" give "Giờ hoàng đạo: B, D". If the array is empty,
            // tvGio stays null and the label is set to null.
            val gioHoangDaoArr = CanChiNames.getGioHoangDao(todayJdn)
            var tvGio: String? = null
            for (Str in gioHoangDaoArr) {
                val tmp = Str.split("(").toTypedArray()[0]
                val gio = tmp.split(" ").toTypedArray()[1]

                if (tvGio == null) {
                    tvGio = "Giờ hoàng đạo: " + gio
                } else {
                    tvGio = tvGio + ", " + gio
                }
            }

            requireView().findViewById<TextView>(R.id.tv_giohoangdao).text = tvGio
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Adds the offset to today's Julian day number and converts the sum back to a solar date.
     * Month and year rollovers therefore come from that arithmetic. For example, an offset of 1 on
     * a month's last day gives the 1st of the next month.
     */
    fun showDayOffset(offset: Int) {
        Log.e("OFFSET", offset.toString())

        val today = Date()
        val todayDay = today.date
        val todayMonth = today.month + 1
        val todayYear = today.year + 1900
        val todayHour = today.hours
        val todayMinute = today.minutes

        Log.e(
            "HOMNAY",
            todayDay.toString() + "-" + todayMonth.toString() + "-" + todayYear.toString()
        )

        val todayJdn = CanChiNames.getJulianDay(todayDay, todayMonth, todayYear)
        val nextJdn = todayJdn + offset
        val nextDate = CanChiNames.julianDayToSolar(nextJdn)

        val nextDay = nextDate[0]
        val nextMonth = nextDate[1]
        val nextYear = nextDate[2]

        Log.e(
            "NEXTDAY",
            nextDay.toString() + "-" + nextMonth.toString() + "-" + nextYear.toString()
        )
        updateHeader(nextDay, nextMonth, nextYear, todayHour, todayMinute)
    }

    /**
     * The header is updated directly because the jump does not animate. If the position changes,
     * ViewPager2 also calls onPageSelected, which sets the same pageIndex and refreshes the header
     * again.
     */
    fun scrollToDate(day: Int, month: Int, year: Int, hour: Int, min: Int) {
        val position = computePageFor(day, month, year)
        Log.e("POSITION PAGE", position.toString())
        pageIndex = position - startPosition
        updateHeader(day, month, year, hour, min)
        requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(position, false)
    }

    /**
     * Sends a plain-text share through a system chooser, with the link built from this app's
     * package name.
     */
    fun shareApp() {
        val builder = IntentBuilder.from(requireActivity())
            .setType("text/plain")
            .setChooserTitle("Chia sẻ ứng dụng")
            .setText("Link tải Lịch Vạn Niên: http://play.google.com/store/apps/details?id=" + requireActivity().packageName)
        builder.startChooser()
    }

    fun showProDialog() {
        ProVersionDialogFragment().show(childFragmentManager, "pro_app")
    }

    /**
     * Resets the offset and header before moving to startPosition, so the header is correct even
     * if the pager is already on today and no selection fires.
     */
    fun goToToday() {
        pageIndex = 0
        showDayOffset(0)
        requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(startPosition, false)
    }

    /**
     * The page is the target date's day distance from today, added to startPosition. For example,
     * a date five days ahead maps to startPosition + 5, and yesterday maps to startPosition - 1.
     */
    fun computePageFor(day: Int, month: Int, year: Int): Int {
        val targetJd = CanChiNames.getJulianDay(day, month, year)

        val today = Date()
        val todayJd = CanChiNames.getJulianDay(today.date, today.month + 1, today.year + 1900)

        return targetJd - todayJd + startPosition
    }

    /**
     * Each check is independent, so the three ids map to three separate actions. Unlike the boom
     * button path, the event screen opens here without an interstitial.
     */
    override fun onBoomItemClick(btnType: String?, btnModel: BoomMenuOption) {
        if (btnModel.id == R.id.action_create_event) {
            startActivity(Intent(requireContext(), EventActivity::class.java))
        }
        if (btnModel.id == R.id.action_change_wallpaper) {
            startActivity(Intent(requireContext(), WallpaperActivity::class.java))
        }
        if (btnModel.id == R.id.action_share) {
            shareApp()
        }
    }
}
