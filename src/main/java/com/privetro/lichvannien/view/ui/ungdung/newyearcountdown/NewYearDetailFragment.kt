/*
 * Runs a once-a-second countdown to the next lunar new year and plays looping music while the
 * fragment's view exists. startTicker creates the Handler and the self-reposting Runnable that
 * updateCountdown relies on. The first tick converts today to a lunar date, turns the first day of
 * the following lunar year back into a solar time and stores it in newYearInMillis; later ticks
 * only subtract the clock from it. onDestroyView cancels the ticker and releases the player, so
 * the starts in onViewCreated and that teardown must stay paired.
 */
package com.privetro.lichvannien.view.ui.ungdung.newyearcountdown

import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cunoraz.gifview.library.GifView
import com.google.firebase.PremiumManager
import com.google.firebase.CanChiNames
import com.google.firebase.setTypefaceRecursive
import com.privetro.lichvannien.R.id as R_Ids
import com.google.firebase.loadAdMobNative
import com.privetro.lichvannien.R
import java.util.Calendar
import java.util.Date

/**
 * Counts down to the first day of the next lunar year, ticking once a second while the view exists, and
 * loops music for the life of the view.
 */
class NewYearDetailFragment : Fragment() {
    /**
     * 0 means "recompute from the clock"; any other value is recomputed against the stored target each tick.
     */
    var remainingSeconds:Long = 0
    private var newYearInMillis: Long = 0
    var handler: Handler? = null
    var updateRunnable: Runnable? = null
    private var mediaPlayer:MediaPlayer? = null
    private var titleViewIds = intArrayOf(
        R.id.txt_vt_tit, R.id.txt_vt, R.id.txt_phan_tit
    );

    private var partViewIds = intArrayOf(
        R.id.txt_phan
    );

    /**
     * This must run before the first updateCountdown, which dereferences handler and
     * updateRunnable with !!. The no-argument Handler binds to the calling thread's Looper, which
     * here is the main thread.
     */
    private fun startTicker() {
        handler = Handler()
        updateRunnable = Runnable { updateCountdown(this) }
        handler!!.post(updateRunnable!!)
    }

    private fun updateCountdown(fragment: NewYearDetailFragment) {
        // Returns without reposting, so a tick that finds the fragment detached ends the loop.
        if(!fragment.isAdded) return
        if(fragment.remainingSeconds == 0L) {
            val nowInMili = System.currentTimeMillis()
            val selectedSolarDate = Date()
            val selectedSolarDateDay = selectedSolarDate.date
            val selectedSolarDateMonth = selectedSolarDate.month + 1
            val selectedSolarDateYear = selectedSolarDate.year + 1900
            val selectedSolarDateHours = selectedSolarDate.hours
            val selectedSolarDateMinutes = selectedSolarDate.minutes
            var selectedLunarDate = CanChiNames.convertSolar2Lunar(
                selectedSolarDateDay,
                selectedSolarDateMonth,
                selectedSolarDateYear,
                7.0
            );
            // Index 2 of the converted array is used as the lunar year, so adding 1 targets the
            // next lunar new year.
            val nextLunarYear = selectedLunarDate[2] + 1
            // Solar date of the 1st day of the 1st month of the next lunar year
            val newYearSolar = CanChiNames.convertLunar2Solar(
                1,
                1,
                nextLunarYear,
                0,
                7.0
            );
            val newYearCalendar = Calendar.getInstance()
            // The result is read as day, month and year at indices 0, 1 and 2. Calendar months
            // start at 0, hence the -1.
            newYearCalendar.set(
                newYearSolar[2],
                newYearSolar[1] - 1,
                newYearSolar[0],
                0,
                0,
                0
            )
            val newYearInMili = newYearCalendar.timeInMillis
            fragment.newYearInMillis = newYearInMili
            fragment.remainingSeconds = (newYearInMili - nowInMili) / 1000
            val can = CanChiNames.getCanChiYear(nextLunarYear)
            val title = fragment.requireView().findViewById<TextView>(R_Ids.txt_year_name)
            title.setText(can + " " +  nextLunarYear)
        }else{
            // Once this reaches 0, the next tick takes the recompute branch and aims at the lunar
            // new year that follows the current date.
            fragment.remainingSeconds = ((fragment.newYearInMillis - System.currentTimeMillis()) / 1000).coerceAtLeast(0L)
        }
        // Example: 90061 seconds gives 1 day (86400 seconds), and the 3661 seconds left give 1
        // hour, 1 minute and 1 second.
        val day = (fragment.remainingSeconds/24/60/60).toInt()
        val hours = ((fragment.remainingSeconds - (day*24*60*60))/60/60).toInt()
        val minutes = ((fragment.remainingSeconds - (day*24*60*60) - hours*60*60)/60).toInt()
        val sec = ((fragment.remainingSeconds - (day*24*60*60) - hours*60*60 - minutes*60)).toInt()

        val dayTxt = fragment.requireView().findViewById<TextView>(R_Ids.txt_days)
        val hoursTxt = fragment.requireView().findViewById<TextView>(R_Ids.txt_hours)
        val minutesTxt = fragment.requireView().findViewById<TextView>(R_Ids.txt_minutes)
        val secTxt = fragment.requireView().findViewById<TextView>(R_Ids.txt_seconds)

        dayTxt.setText(day.toString())
        hoursTxt.setText(hours.toString())
        minutesTxt.setText(minutes.toString())
        secTxt.setText(sec.toString())
        Log.e("day",day.toString())
        Log.e("hours",hours.toString())
        Log.e("minutes",minutes.toString())
        Log.e("sec",sec.toString())

        // Reposts itself, so a tick runs about every 1000 ms while the view exists.
        fragment.handler!!.postDelayed(fragment.updateRunnable!!, 1000)
    }

    private fun playMusic(){
        if(!isAdded) return;
        // A new player is created for each view, so each release in onDestroyView matches one
        // create here.
        mediaPlayer = MediaPlayer.create(context, R.raw.happynewyear)
        mediaPlayer!!.setLooping(true);
        mediaPlayer!!.start();

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_newyear_detail, container, false)
        val customFont = Typeface.createFromAsset(requireContext().assets, "fonts/ComialUnicode-Z8yB.ttf")
        // The cast requires the root of the layout to be a ViewGroup.
        setTypefaceRecursive(view as ViewGroup, customFont)
        return view
    }
    /**
     * Callbacks are removed first so that no pending tick calls requireView after the view is
     * gone. The player from playMusic is then stopped and released.
     */
    override fun onDestroyView() {
        updateRunnable?.let { handler?.removeCallbacks(it) }
        super.onDestroyView()
        mediaPlayer!!.stop()
        mediaPlayer!!.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTicker();
        playMusic()

        requireView().findViewById<GifView>(R_Ids.gif_view).visibility = View.VISIBLE
        requireView().findViewById<GifView>(R_Ids.gif_view).play()
        // The native ad is requested only when ads are enabled and the fragment still has an
        // activity, and it goes into the fl_adplaceholder container.
        if(PremiumManager.instance.isAdsEnabled()){
            activity?.let {
                loadAdMobNative(
                    it,
                    PremiumManager.instance.getNativeAdId(),
                    view.findViewById<ViewGroup>(R_Ids.fl_adplaceholder));
            }
        }

    }


}
