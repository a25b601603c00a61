/*
 * Lets the user draw a numbered result, stores it in default shared preferences under
 * "quanamlinhxam_rs", and opens its detail screen. onViewCreated shows the saved number if one
 * above 0 exists, and otherwise hides the result block and the button. Tapping the xi0.K1 image
 * runs playDrawAnimation. It hides the result views and restarts the frame animation, then 3000 ms
 * later shows them again with a new number and saves it. The xi0.H button calls openSavedResult,
 * which navigates to the detail destination with the saved number as "num".
 */
package com.privetro.lichvannien.view.ui.ungdung.quanamlinhxam

import android.content.SharedPreferences
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.wl0
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class QuanAmLinhXamFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_quanamlinhxam, container, false)
    }

    private fun playDrawAnimation(
        handler: Handler,
        preferences: SharedPreferences,
        view: View
    ) {
        this.view!!.findViewById<ImageView>(xi0.L1).visibility = View.GONE
        this.view!!.findViewById<LinearLayout>(xi0.m2).visibility = View.INVISIBLE
        this.view!!.findViewById<Button>(xi0.H).visibility = View.GONE
        val frameAnimation = this.view!!.findViewById<ImageView>(xi0.K1).background as AnimationDrawable
        // Stopping first makes a repeated tap restart the frame animation from its first frame,
        // because start() does nothing on an animation that is already running.
        frameAnimation.stop()
        frameAnimation.start()
        handler.postDelayed({
            // Reveal a random result once the animation has played
            if (!isAdded) {
                return@postDelayed
            }
            this.view!!.findViewById<ImageView>(xi0.L1).visibility = View.VISIBLE
            this.view!!.findViewById<LinearLayout>(xi0.m2).visibility = View.VISIBLE
            this.view!!.findViewById<Button>(xi0.H).visibility = View.VISIBLE
            // The + 1 matters because a stored 0 is read as "no saved result" by both
            // onViewCreated and openSavedResult.
            val rsNum = wl0.c(100) + 1
            this.view!!.findViewById<TextView>(xi0.f3).text = rsNum.toString()
            preferences.putPreference("quanamlinhxam_rs", rsNum)
        }, 3000)
    }


    private fun openSavedResult(
        preferences: SharedPreferences,
        fragment: Fragment,
        view: View
    ) {
        val rs = preferences.getInt("quanamlinhxam_rs", 0)
        // Before any draw the preference is 0, so the tap does nothing.
        if (rs > 0) {
            val bundle = Bundle()
            bundle.putInt("num", rs)
            NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_FirstFragment_to_SecondFragment, bundle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // check Last result
        val handler = Handler()
        val preferences = PreferenceHelper.defaultPrefs(context!!)
        val rs = preferences.getInt("quanamlinhxam_rs", 0)
        // A stored value above 0 brings back the previous result with the fixed "already drawn"
        // label, plus the image and the button that opens the detail screen.
        if (rs > 0) {
            this.view!!.findViewById<LinearLayout>(xi0.m2).visibility = View.VISIBLE
            this.view!!.findViewById<TextView>(xi0.f3).text = rs.toString()
            this.view!!.findViewById<TextView>(xi0.g3).text = "Quẻ đã rút"
            this.view!!.findViewById<ImageView>(xi0.L1).visibility = View.VISIBLE
            this.view!!.findViewById<Button>(xi0.H).visibility = View.VISIBLE
        } else {
            this.view!!.findViewById<LinearLayout>(xi0.m2).visibility = View.INVISIBLE
            this.view!!.findViewById<ImageView>(xi0.L1).visibility = View.GONE
            this.view!!.findViewById<Button>(xi0.H).visibility = View.GONE
        }

        this.view!!.findViewById<ImageView>(xi0.K1).setOnClickListener {
            playDrawAnimation(handler, preferences, it)
        }
        this.view!!.findViewById<Button>(xi0.H).setOnClickListener {
            openSavedResult(preferences, this, it)
        }
    }

}
