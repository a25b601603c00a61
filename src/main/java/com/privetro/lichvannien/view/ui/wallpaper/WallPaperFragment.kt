/*
 * Manages wallpaper settings and shows the stored wallpapers in a looping PlutoView slider. Two
 * checkboxes act as a paired random or fixed choice saved as the boolean "wall_isRandom". A third
 * checkbox saves "use_custom_wallpaper" as 1 for checked or 2 for unchecked, where 0 means never
 * set. Wallpapers are read from the app's event database on a background thread and handed to the
 * UI thread for display. This loading runs in both onViewCreated and onResume. An image button
 * opens the cropping activity.
 */
package com.privetro.lichvannien.view.ui.wallpaper

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.google.firebase.LoopingAdapter
import com.google.firebase.WallPaperAdapter
import com.google.firebase.OnItemClickListener
import com.opensooq.pluto.listeners.OnSlideChangeListener
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.db.WallPaper
import com.privetro.lichvannien.view.ui.wallpaper.imagecrop.BasicActivity
import com.opensooq.pluto.PlutoView
import kotlin.concurrent.thread

class WallPaperFragment : Fragment() {

    private fun openCropper(v: View){

        startActivity(Intent(requireContext(), BasicActivity::class.java))
    }
    /**
     * Ticking the random box clears the fixed box Z0 and stores true; disableRandomWallpaper is
     * the mirror image for b1 and false.
     */
    private fun enableRandomWallpaper(prefs: SharedPreferences, v: View) {
        requireView().findViewById<CheckBox>(xi0.Z0).isChecked = false

        prefs.putPreference("wall_isRandom", true)


    }

    private fun disableRandomWallpaper(prefs: SharedPreferences, v: View) {
        requireView().findViewById<CheckBox>(xi0.b1).isChecked = false

        prefs.putPreference("wall_isRandom", false)
    }
    /**
     * A CheckBox toggles before its click listener runs, so isChecked here is already the new
     * state, and it is stored as 1 or 2.
     */
    private fun toggleCustomWallpaper(prefs: SharedPreferences, v: View) {
        val isCheck = requireView().findViewById<CheckBox>(xi0.c1).isChecked


        if(isCheck){
            prefs.putPreference("use_custom_wallpaper", 1)
        }else{
            prefs.putPreference("use_custom_wallpaper", 2)
        }

    }
    /**
     * Copies the list into a mutable one for the adapter and binds the slider to the fragment
     * lifecycle. It then jumps to the last real item without animation: five wallpapers give
     * position 4.
     */
    fun showWallpapers(newList: List<WallPaper>) {

        val participants :MutableList<WallPaper> = mutableListOf()
        participants.addAll(newList)
        // Set the slide click listener
        val clickListener: OnItemClickListener<WallPaper> = ItemClickLogger()
        // Create our adapter instance
        val walladapter: LoopingAdapter<WallPaper, WallPaperAdapter.WallPaperViewHolder> =
            WallPaperAdapter(participants, clickListener)

        // The slide duration keeps its default value
        requireView().findViewById<PlutoView>(xi0.N2).create(
            walladapter,
            /// this to bind the lifecycle
            lifecycle = lifecycle
        )

        requireView().findViewById<PlutoView>(xi0.N2).setOnSlideChangeListener(SlideChangeLogger())
        requireView().findViewById<PlutoView>(xi0.N2).setCurrentPosition(walladapter.realCount-1, false)


    }

    /**
     * Only logs the index of each slide change; nothing else reacts to it.
     */
    class SlideChangeLogger : OnSlideChangeListener {
        override fun onSlideChange(adapter: LoopingAdapter<*, *>, index: Int) {
            Log.d("TAG", "on slide change $index ")
        }
    }

    // Slide click listener
    class ItemClickLogger : OnItemClickListener<WallPaper> {
        /**
         * Only logs the index of the clicked slide, so tapping a wallpaper changes no state.
         */
        override fun onItemClick(item: WallPaper?, index: Int) {
            Log.d("TAG", "on Item clicked $index")
        }
    }
    /**
     * Starts a new thread on each call, because the database query must stay off the main thread.
     * The result is posted back with runOnUiThread, and the view null check keeps showWallpapers
     * from calling requireView after the view is gone.
     */
    fun loadWallpapers() {
        thread {
            val db = LichVanNienApp.instance.eventDb

            val walls = db.eventDao().allWallPapers()


            // A null or empty result leaves the slider as it was.
            if (walls != null && walls.isNotEmpty()) {
                activity?.runOnUiThread(Runnable { if (view != null) showWallpapers(walls) })
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        return inflater.inflate(R.layout.fragment_wallpaper, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
    /**
     * Re-reading here picks up changes made elsewhere, such as after returning from the cropping
     * screen. On first display the list is also loaded from onViewCreated, so it is read twice.
     */
    override fun onResume() {
        super.onResume()
        loadWallpapers()

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireView().findViewById<ImageButton>(xi0.u0).setOnClickListener { view -> openCropper(view) }

        val prefs = PreferenceHelper.defaultPrefs(requireContext())

        requireView().findViewById<CheckBox>(xi0.b1).setOnClickListener { view ->
            enableRandomWallpaper(prefs, view)
        }
        requireView().findViewById<CheckBox>(xi0.Z0).setOnClickListener { view ->
            disableRandomWallpaper(prefs, view)
        }

        // With nothing stored, random mode is the default, so the random box starts checked.
        val isRandomWall = prefs.getBoolean("wall_isRandom", true)

        if (isRandomWall) {
            requireView().findViewById<CheckBox>(xi0.b1).isChecked = true
            requireView().findViewById<CheckBox>(xi0.Z0).isChecked = false
        } else {
            requireView().findViewById<CheckBox>(xi0.b1).isChecked = false
            requireView().findViewById<CheckBox>(xi0.Z0).isChecked = true
        }
        // On first run 0 is replaced by 1, so the custom wallpaper box starts checked.
        val check = prefs.getInt("use_custom_wallpaper", 0);
        if(check==0){
            prefs.putPreference("use_custom_wallpaper", 1)
        }
        val val2 = prefs.getInt("use_custom_wallpaper", -1);
        // Only the stored value 1 checks the box; 2 leaves it unchecked.
        requireView().findViewById<CheckBox>(xi0.c1).isChecked= val2==1
        requireView().findViewById<CheckBox>(xi0.c1).setOnClickListener { view ->
            toggleCustomWallpaper(prefs, view)
        }
        loadWallpapers()



    }

}
