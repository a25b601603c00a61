/*
 * Shows a captured palm photo, uploads a square copy of it, and then asks the server to process
 * the uploaded path until a palmistry result is returned. The flow is: onCreate, then
 * uploadSquarePhoto, then predictPalm. predictPalm can call scheduleRetry, which calls
 * retryPredict after a delay, which calls predictPalm again. serverPath and deviceId are set
 * during the upload and read again on every poll. scheduleRetry relies on handler, which onCreate
 * assigns only after it has started the upload. A result swaps the loading layout for the result
 * layout and posts the PalmistryRes on EventBus; a failure shows the error layout instead.
 */
package com.privetro.lichvannien.view.ui.ungdung.palmistry

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.firebase.UprightBitmapLoader
import com.google.firebase.DeviceInfo
import org.greenrobot.eventbus.EventBus
import com.google.firebase.LanguagePrefs
import com.google.firebase.PreferenceHelper
import com.google.gson.JsonObject
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.PalmistryRes
import com.privetro.lichvannien.model.data.EventObject1
import com.privetro.lichvannien.view.ui.widget.ScanningIndicator
import java.io.File

class PalmScaningAndPredictActivity : AppCompatActivity() {

    private lateinit var squarePath: String
    private lateinit var serverPath: String
    private lateinit var deviceId: String
    private lateinit var handler: Handler

    /**
     * This is a single shared instance, so scheduleRetry and onDestroy can remove a pending poll
     * by identity.
     */
    private val resultRunnable = Runnable {
        retryPredict()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_palm_scanning_predict)

        val txtTitle = findViewById<TextView>(R.id.txt_title)
        txtTitle.typeface = LichVanNienApp.instance.regularTypeface

        val scanningIndicator = findViewById<ScanningIndicator>(R.id.scanning_indicator)
        scanningIndicator.startScan()


        // This may be null; loadPalmImage then skips the preview, but the upload still goes ahead.
        val path = intent.extras!!.getString("path")

        // Unlike "path", "square_path" is required, and a missing value throws. This file is the
        // one uploaded.
        squarePath = intent.extras!!.getString("square_path")!!

        loadPalmImage(path)

        val btnClose = findViewById<Button>(R.id.btn_close)
        btnClose.setOnClickListener {
            finish()
        }

        val cameraButton = findViewById<Button>(R.id.btn_take_photo_2)
        cameraButton.setOnClickListener {
            // Retaking is signalled over EventBus and not handled in this class; the activity
            // itself stays open.
            EventBus.getDefault().post(EventObject1("capture_creen"))
        }

        uploadSquarePhoto(squarePath)

        handler = Handler(Looper.getMainLooper())

    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops any queued poll so that it cannot run after teardown; retryPredict also
        // checks isDestroyed for a callback that is already running.
        handler.removeCallbacks(resultRunnable)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun loadPalmImage(path: String?) {
        if (path == null) return;

        val uri = Uri.fromFile(File(path))
        val bitmap = UprightBitmapLoader.load(this, uri)
        findViewById<ImageView>(R.id.img_capture).setImageBitmap(bitmap)
    }

    fun uploadSquarePhoto(squarePath: String) {
        // The device id is kept in a field so that later polls resend the same value.
        deviceId = DeviceInfo.deviceId
        // If no user has been stored, the id falls back to 0.
        val userId = PreferenceHelper.defaultPrefs(this).getInt("user_id", 0);

        ApiRepository.getInstance().uploadPhoto(squarePath, userId, deviceId, { success, rs ->
            if (success) {
                Log.e("Response", rs.toString())
                // The server-side local_path is saved in serverPath so that retryPredict can
                // repeat the request; a success with a null rs throws here.
                val path = rs!!.data.local_path
                serverPath = path
                predictPalm(path, deviceId)
            } else {
                showError("ERR")
            }
        })
    }

    fun predictPalm(localPath: String, deviceId: String) {
        LanguagePrefs.language(this)
        val userId = PreferenceHelper.defaultPrefs(this).getInt("user_id", 0);

        val obj = JsonObject()
        // Here user_id is sent as a JSON string, while uploadPhoto receives it as an Int.
        obj.addProperty("user_id", userId.toString())
        obj.addProperty("path", localPath)
        obj.addProperty("device_id", deviceId)
        // The language is always sent as the fixed value vi.
        obj.addProperty("lang", "vi")

        ApiRepository.getInstance().processPhoto(obj, { success, rs ->
            if (success) {
                Log.e("Response", rs.toString())

                // If data is missing, only meta code 1 schedules another poll; any other code
                // leaves the loading layout up and makes no further request.
                if (rs!!.data == null) {
                    // Result not ready yet: poll again later
                    if (rs.meta.code == 1) {
                        scheduleRetry()
                    }
                    return@processPhoto
                }
                showPalmResult(rs.data!!)
            } else {
                Log.e("err", "errrrrrrrrrrrrrr")
                showError("ERR")
            }
        })
    }

    private fun retryPredict() {
        // A response can arrive after the activity is gone, so no new request is started then.
        if (isDestroyed) return
        predictPalm(serverPath, deviceId)
    }

    fun scheduleRetry() {
        // Removing the callback before posting keeps at most one poll pending; two quick responses
        // give a single retry 6000 ms after the later one.
        handler.removeCallbacks(resultRunnable)
        handler.postDelayed(resultRunnable, 6000)
    }


    fun showError(msg: String) {
        // This hides the loading, result and retake views and brings square_view back.
        findViewById<CardView>(R.id.square_view).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_result).visibility = View.GONE
        findViewById<Button>(R.id.btn_take_photo_2).visibility = View.GONE
    }

    fun showPalmResult(rs: PalmistryRes) {
        showResultView()
        EventBus.getDefault().post(rs)
    }

    fun showResultView() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_result).visibility = View.VISIBLE
        // The retake button becomes visible only here, once a result exists.
        findViewById<Button>(R.id.btn_take_photo_2).visibility = View.VISIBLE
    }
}
