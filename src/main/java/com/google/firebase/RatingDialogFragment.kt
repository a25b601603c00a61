/*
 * Shows an exit dialog from the rating layout that either asks for a store rating or only confirms
 * leaving. onViewCreated reads the default preferences is_rated, open_count, rating_app,
 * ad_time_span and last_open to set a ratingState flag. When the flag is true it relabels the
 * dialog, and in every case it wires both buttons. Close dismisses the dialog and finishes the
 * host activity. Submit either just dismisses or opens the store listing and records is_rated.
 */
package com.google.firebase

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.google.firebase.PreferenceHelper.putPreference

class RatingDialogFragment : DialogFragment() {

    /**
     * Close button path: ends the hosting activity together with the dialog.
     */
    private fun dismissAndFinish(view: View) {
        dismiss()
        activity?.finish()
    }

    /**
     * With isRated true the submit button reads Không and only dismisses. Otherwise the market:
     * scheme is tried first, with the web listing as fallback when nothing handles it, and
     * is_rated is stored once a start returns.
     */
    private fun openRatingStore(isRated: Boolean?, pref: SharedPreferences, view: View) {
        if (isRated == true) {
            dismiss()
            return
        }
        val packageName = requireActivity().packageName
        try {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
        pref.putPreference("is_rated", true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every view in the layout gets the app's regular typeface, and the dialog window is made
        // transparent and untitled.
        val view = inflater.inflate(R.layout.dialog_rating, container, false) as ViewGroup
        val overrideFont = LichVanNienApp.instance.regularTypeface
        setTypefaceRecursive(view, overrideFont)
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rm = PreferenceHelper.defaultPrefs(requireContext())
        // true hides the rating prompt and turns the dialog into a plain exit confirmation
        var ratingState: Boolean? = rm.getBoolean("is_rated", false)
        val openCount = rm.getInt("open_count", 0)
        Log.e("EXIT", "open count $openCount")
        var ratingOption = rm.getString("rating_app", "disable_rating_app") ?: "disable_rating_app"
        // disable_rating_app starts with a very large delay so the last_open check below hides the
        // prompt; the other options start at zero delay.
        var ratingDelay = if (ratingOption == "disable_rating_app") 1000000000 else 0
        val adDelay = rm.getInt("ad_time_span", 0)

        if (ratingOption == "show_rating_before_ads")
            ratingDelay = adDelay
        if (ratingOption == "alway_show_rating")
            ratingDelay = 0

        // Elapsed milliseconds since last_open are compared with the delay; with last_open unset
        // it defaults to 0, so the elapsed time is huge and this check does not hide the prompt.
        val lastOpenTime = rm.getLong("last_open",0)
        if ((System.currentTimeMillis() - lastOpenTime) < ratingDelay) {
            ratingState = true
        }
        // Under show_rating_before_ads, premium users never see the rating prompt.
        if (ratingOption == "show_rating_before_ads") {
            if (PremiumManager.instance.isPremium()) {
                ratingState = true
            }
        }
        // The open-count options replace any earlier result, including is_rated; with
        // show_rating_after_5times, an open_count of 5 shows the prompt and an open_count of 4
        // hides it.
        if (ratingOption == "show_rating_after_5times") {
            ratingState = true
            if (openCount >= 5) {
                ratingState = false
            }
        }
        if (ratingOption == "show_rating_after_10times") {
            ratingState = true
            if (openCount >= 10) {
                ratingState = false
            }
        }
        if (ratingOption == "show_rating_after_15times") {
            ratingState = true
            if (openCount >= 15) {
                ratingState = false
            }
        }
        // When the prompt is hidden, the title and the submit label turn the dialog into an exit
        // confirmation.
        if (ratingState == true) {
            getView()!!.findViewById<TextView>(R.id.txtTitle)
                .text = "Bạn thực sự muốn thoát ứng dụng?"
            getView()!!.findViewById<LinearLayout>(R.id.layoutRating).visibility = View.GONE
            getView()!!.findViewById<Button>(R.id.btnSubmit).text = "Không"
        }

        getView()!!.findViewById<Button>(R.id.btnClose).setOnClickListener(View.OnClickListener { clickedView ->
            dismissAndFinish(clickedView)
        })
        // The listener receives the final ratingState, so its behaviour matches the labels set
        // above.
        getView()!!.findViewById<Button>(R.id.btnSubmit).setOnClickListener(View.OnClickListener { clickedView ->
            openRatingStore(ratingState, rm, clickedView)
        })
    }
}
