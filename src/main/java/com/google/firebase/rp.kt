/*
 * Shows an events screen whose title uses the app's bold typeface and whose premium icon opens the
 * upgrade activity, hidden for users who are already premium. While started, it listens on the
 * default EventBus for JSONObject messages on the main thread. Messages of type "change_date"
 * rewrite the title with the chosen day, month and year.
 */
package com.google.firebase

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.view.ui.premium.UpPremiumActivity
import com.google.firebase.BaseFragment
import com.privetro.lichvannien.R.id as xi0
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class rp : BaseFragment() {
    /**
     * Needs the fragment's view to exist; with no view, the null result cannot be cast to TextView
     * and the call throws.
     */
    fun setTitleText(txt: String) {
        val view = view
        (view?.findViewById<View>(xi0.events_title) as TextView).text = txt
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_events_container, container, false)
        val txtTitle: TextView = view.findViewById<TextView>(xi0.events_title)
        val typeFace: Typeface? = LichVanNienApp.instance.boldTypeface
        txtTitle.setTypeface(typeFace)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<View>(xi0.img_premium) as ImageView)
            .setOnClickListener { openPremium(it) }

        // The click listener is attached first, and the icon is then hidden only when premium
        // status is already true at view creation.
        if (PremiumManager.instance.isPremium()) {
            (this.view?.findViewById<View>(xi0.img_premium) as ImageView).visibility = View.GONE
        }
    }
    private fun openPremium(it: View) {
        val event = Intent(requireContext(), UpPremiumActivity::class.java)
        startActivity(event)
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so date events reach the title only while
        // the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onMessageEvent(message: JSONObject?) {
        // A null message yields the text "null" and is ignored; a message lacking "type" throws
        // JSONException from get.
        if (message?.get("type").toString() == "change_date") {
            val day = message?.getInt("day")
            val month = message?.getInt("month")
            val year = message?.getInt("year")
            // For day 5, month 3, year 2024, the title is "Sự kiện(" plus twoDigits(5), "-",
            // twoDigits(3), "-2024)".
            setTitleText("Sự kiện(" + TimeFormat.twoDigits(day!!) + "-" + TimeFormat.twoDigits(month!!) + "-" + year + ")")
        }
    }
}
