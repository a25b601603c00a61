/*
 * Shows a palm-reading result that arrives over EventBus, lets the user enlarge its images, and
 * can save the whole page as a JPEG. While the fragment is started it is registered on the default
 * EventBus. A PalmistryRes event runs bindResult, which loads three images through buildPredictUrl
 * and fills label and text containers. An EventObject1 event with the capture type runs
 * saveScreenshot. Image taps and the saved file each open ImageFullDialogFragment, given either a
 * "url" or a "path" argument.
 */
package com.privetro.lichvannien.view.ui.ungdung.palmistry

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.flexbox.FlexboxLayout
import com.google.firebase.NumberedLabelView
import com.google.firebase.ScreenshotUtils
import com.google.firebase.ImageFullDialogFragment
import com.google.firebase.ReadingTextView
import org.greenrobot.eventbus.EventBus
import com.privetro.lichvannien.R.id as xi0
import org.greenrobot.eventbus.Subscribe
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.PalmistryRes
import com.privetro.lichvannien.model.data.EventObject1
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream
import org.greenrobot.eventbus.ThreadMode

class PalmPredictResultFragment2: Fragment() {
    /**
     * Set in onCreate from the host activity's type; it stays null when the host is neither palm
     * activity.
     */
    private var sourceScreen: String?=null
    /**
     * Root of the result layout, assigned in onCreateView; saveScreenshot measures its first
     * child, so a capture needs the view to exist.
     */
    private lateinit var scroolView: ViewGroup

    /**
     * Opens the full-screen dialog for index 4 of predict_urls, the same image bindResult loads
     * into view B1.
     */
    private fun showPredictDialog4(rs: PalmistryRes, view: View){
        val fragment: ImageFullDialogFragment = ImageFullDialogFragment()
        val bundle = Bundle()
        bundle.putString("url", buildPredictUrl(rs.predict_urls?.get(4)))
        fragment.arguments = bundle
        // Needs the fragment attached to an AppCompatActivity; with a null context the !! throws.
        fragment.show((context as AppCompatActivity?)!!.supportFragmentManager, "Sample Fragment")
    }

    /**
     * Opens index 1 of predict_urls, the image bindResult loads into view C1.
     */
    private fun showPredictDialog1(rs: PalmistryRes, view: View){
        val fragment: ImageFullDialogFragment = ImageFullDialogFragment()
        val bundle = Bundle()
        bundle.putString("url", buildPredictUrl(rs.predict_urls?.get(1)))
        fragment.arguments = bundle
        fragment.show((context as AppCompatActivity?)!!.supportFragmentManager, "Sample Fragment")
    }

    /**
     * Opens index 5 of predict_urls, the image bindResult loads into view D1.
     */
    private fun showPredictDialog5(rs: PalmistryRes,view: View){
        val fragment: ImageFullDialogFragment = ImageFullDialogFragment()
        val bundle = Bundle()
        bundle.putString("url", buildPredictUrl(rs.predict_urls?.get(5)))
        fragment.arguments = bundle
        fragment.show((context as AppCompatActivity?)!!.supportFragmentManager, "Sample Fragment")
    }

    /**
     * Renders the result page to a bitmap, writes it to the app cache and then shows the saved
     * file, with a progress dialog covering the work.
     */
    private fun saveScreenshot() {
        val dialog = ProgressDialog(activity)
        dialog.setMessage("Saving...")
        dialog.show()

        // Sizing the capture from the first child, not the scroll container, takes in the whole
        // scrolled content rather than only the visible part.
        val screenshot = ScreenshotUtils.captureView(scroolView,scroolView.getChildAt(0).height,scroolView.getChildAt(0).width)

        try {
            // The Palmistry folder under the cache directory is created on the first save.
            val myDir = File(this.activity!!.cacheDir.absolutePath + "/Palmistry")
            if (!myDir.exists()) {
                myDir.mkdirs()
            }
            // The name comes from the current millisecond time, so a save at 5000 ms gives
            // palm_predict_5000.jpg.
            val fname = "palm_predict_" + System.currentTimeMillis() + ".jpg"
            var file = File(myDir, fname)

            if (file.exists()) {
                file.delete()
                file = File(myDir, fname)
            }

            val path = file.absolutePath
            val out = FileOutputStream(file)
            // JPEG at quality 100.
            screenshot!!.compress(Bitmap.CompressFormat.JPEG, 100, out)

            out.flush()
            out.close()

            // The progress dialog is closed before the image dialog opens, so a successful save
            // ends with only the saved image on screen.
            dialog.dismiss()

            showSavedImageDialog(path)

        } catch (e: Exception) {
            // On any failure the stack trace is printed, the progress dialog closes and no image
            // dialog is shown.
            e.printStackTrace()
            dialog.dismiss()
        }
    }

    /**
     * Returns an empty string for a null path. Otherwise it appends the path to the fixed host and
     * adds a minute counter: at 150000 ms the counter is 150000/60000 = 2, so "/a.jpg" ends with
     * "?t=2".
     */
    fun buildPredictUrl(url:String?):String{
        if(url!=null)
        {
            // The "t" parameter changes every minute so cached images get refreshed
            return "http://palm.example$url?t="+(System.currentTimeMillis()/(1000*60))
        }

        return ""
    }

    /**
     * Fills three sections in order: fingers (image B1, labels f2, text n2), lines (C1, g2, o2)
     * and mounts (D1, h2, p2). Each call only appends views and never clears the containers, so a
     * second result adds its items after the first. It must run after onCreateView, because
     * requireView throws otherwise.
     */
    fun bindResult(rs: PalmistryRes){

        requireView().findViewById<ImageView>(xi0.B1).setOnClickListener {
            showPredictDialog4(rs, it)
        }

        requireView().findViewById<ImageView>(xi0.C1).setOnClickListener {
            showPredictDialog1(rs, it)
        }

        requireView().findViewById<ImageView>(xi0.D1).setOnClickListener {
            showPredictDialog5(rs, it)
        }

        Picasso.get().load(buildPredictUrl(rs.predict_urls?.get(4))).into(requireView().findViewById<ImageView>(xi0.B1))
        // i numbers the labels from 1 within each section, so three labels get 1, 2 and 3; it is
        // reset before the lines and mounts sections.
        var i = 0
        // palm_fingers_label and its txt must be non-null; otherwise the !! throws and the later
        // sections are not bound.
        rs.palm_fingers_label!!.txt!!.forEach {
            i++
            if(context != null)
            {
                // A label view is built only while a context exists. With a null context the label
                // is skipped but i still advances, so the numbering keeps a gap.
                val strokeView = NumberedLabelView(context!!)
                strokeView.c(i, it)
                requireView().findViewById<FlexboxLayout>(xi0.f2).addView(strokeView)
            }
        }

        // If palm_fingers or palm_type_text is null, the safe calls set the text to null.
        requireView().findViewById<TextView>(xi0.w5).text = rs.palm_fingers?.palm_type_text?.txt


        // The four heading views w5, T1, R1 and S1 get the app's bold typeface.
        requireView().findViewById<TextView>(xi0.w5).typeface = LichVanNienApp.instance.boldTypeface
        requireView().findViewById<TextView>(xi0.T1).typeface = LichVanNienApp.instance.boldTypeface
        requireView().findViewById<TextView>(xi0.R1).typeface = LichVanNienApp.instance.boldTypeface
        requireView().findViewById<TextView>(xi0.S1).typeface = LichVanNienApp.instance.boldTypeface

        // Entries whose txt is null are skipped. Palm readings and then finger readings both go
        // into the same container n2.
        rs.palm_fingers?.palm_predict!!.forEach {
            if(context != null)
            {
                val strokeView = ReadingTextView(context!!)

                if(it.txt != null)
                {
                    strokeView.b(it.txt)
                    requireView().findViewById<LinearLayout>(xi0.n2).addView(strokeView)
                }
            }
        }


        // finger_predict is a list of groups, flattened into n2 in order.
        rs.palm_fingers?.finger_predict!!.forEach {
            if(it.size > 0)
            {
                it.forEach {
                    if(context != null)
                    {
                        val strokeView = ReadingTextView(context!!)

                        if(it.txt != null)
                        {
                            strokeView.b(it.txt)
                            requireView().findViewById<LinearLayout>(xi0.n2).addView(strokeView)
                        }
                    }
                }
            }
        }

        // The lines section repeats the fingers pattern with image index 1.
        Picasso.get().load(buildPredictUrl(rs.predict_urls?.get(1))).into(requireView().findViewById<ImageView>(xi0.C1))
        i = 0
        rs.lines_label!!.txt!!.forEach {
            i++
            if(context != null)
            {
                val strokeView = NumberedLabelView(context!!)
                strokeView.c(i, it)
                requireView().findViewById<FlexboxLayout>(xi0.g2).addView(strokeView)
            }
        }

        // Every non-null reading in every palm_lines group goes into o2 in order.
        rs.palm_lines!!.forEach {
            if(it.size > 0)
            {
                it.forEach {
                    if(context != null)
                    {
                        val strokeView = ReadingTextView(context!!)

                        if(it.txt != null)
                        {
                            strokeView.b(it.txt)
                            requireView().findViewById<LinearLayout>(xi0.o2).addView(strokeView)
                        }
                    }
                }
            }
        }



        // The mounts section uses image index 5.
        Picasso.get().load(buildPredictUrl(rs.predict_urls?.get(5))).into(requireView().findViewById<ImageView>(xi0.D1))
        i = 0
        rs.mounts_label!!.txt!!.forEach {
            i++
            if(context != null)
            {
                val strokeView = NumberedLabelView(context!!)
                strokeView.c(i, it)
                requireView().findViewById<FlexboxLayout>(xi0.h2).addView(strokeView)
            }
        }

        // Every non-null reading in every palm_mounts_lines group goes into p2 in order.
        rs.palm_mounts_lines!!.forEach {
            if(it.size > 0)
            {
                it.forEach {
                    if(context != null)
                    {
                        val strokeView = ReadingTextView(context!!)

                        if(it.txt != null)
                        {
                            strokeView.b(it.txt)
                            requireView().findViewById<LinearLayout>(xi0.p2).addView(strokeView)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread; only the exact type "capture_creen" starts a save, and a null or
     * any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEvent(obj:EventObject1?){
        if(obj != null)
        {
            if(obj.type == "capture_creen")
            {
                saveScreenshot()
            }
        }
    }

    /**
     * The host is detected by type here; only the two palm activities set sourceScreen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(context is PalmHomeActivity)
        {
            sourceScreen = "Home"
        }

        if(context is PalmScaningAndPredictActivity)
        {
            sourceScreen = "PalmScaning"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated without attaching to the container, since the fragment manager attaches the
        // returned view itself.
        val root =  inflater.inflate(R.layout.fragment_predict_result2, container,false)

        scroolView = root.findViewById(R.id.scr_root)
        return root
    }

    /**
     * Runs on the main thread for each posted PalmistryRes while the fragment is registered; a
     * null result is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(res: PalmistryRes?) {
        if (res != null)
        {
            bindResult(res)
        }
    }

    /**
     * Registering in onStart and unregistering in onStop limits delivery to the started period,
     * when the view already exists; events posted while the fragment is stopped do not reach it.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Passes the saved file under the "path" key, where the image taps pass a "url".
     */
    fun showSavedImageDialog(path:String){
        val fragment: ImageFullDialogFragment = ImageFullDialogFragment()
        val bundle = Bundle()
        bundle.putString("path",path)
        fragment.arguments = bundle
        fragment.show((context as AppCompatActivity?)!!.supportFragmentManager,"Sample Fragment")
    }
}
