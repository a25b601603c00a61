/*
 * Takes a palm photo with a CameraView laid out as a square as wide as the screen, then hands it
 * to PalmScaningAndPredictActivity. onCreate wires the buttons and registers a CameraListener. A
 * tap on capture calls takePicture, and the picture arrives later through onPictureTaken, which
 * passes it to processCapturedPhoto. That method writes the raw bytes to photo.jpg in the cache
 * directory and loads them back as a bitmap; saveSquareImage then writes a 512 by 512 copy as
 * hand.jpg. Both paths go out as the "path" and "square_path" extras, and each capture overwrites
 * the same two files.
 */
package com.privetro.lichvannien.view.ui.ungdung.palmistry

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.UprightBitmapLoader
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PalmCaptureActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_palm_capture)

        findViewById<TextView>(xi0.Q1).setTypeface(LichVanNienApp.instance.boldTypeface)
        findViewById<Button>(xi0.T).setOnClickListener {
            doNothing(it)
        }
        findViewById<Button>(xi0.z).setOnClickListener {
            handleBackClick(it)
        }
        findViewById<Button>(xi0.F).setOnClickListener {
            handleCaptureClick(it)
        }

        setupCameraLayout()

        CameraLogger.setLogLevel(0)

        // Ties the camera's opening and closing to this activity's lifecycle, so the onPause and
        // onResume overrides need no camera calls of their own.
        findViewById<CameraView>(xi0.U0).setLifecycleOwner(this)
        findViewById<CameraView>(xi0.U0).addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                processCapturedPhoto(result)
            }
        })
    }

    private fun handleBackClick(view: View?) {
        finish()
    }

    private fun handleCaptureClick(view: View?) {
        Log.e("btn_capture", "Capture Image")
        // Returns at once; the image is delivered later to the listener registered in onCreate,
        // not returned here.
        findViewById<CameraView>(xi0.U0).takePicture()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Starts true and is ANDed with every result, so a single denial keeps the camera closed,
        // while an empty grantResults array leaves it true and opens the camera.
        var granted = true
        for (result in grantResults) {
            granted = granted and (result == PackageManager.PERMISSION_GRANTED)
        }
        if (granted) {
            val view = findViewById<CameraView>(xi0.U0)
            if (!view.isOpened) {
                // Opened only when not already open, so a repeated permission result does not
                // reopen a running camera.
                view.open()
            }
        }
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

    private fun doNothing(v: View?) {

    }

    fun processCapturedPhoto(image: PictureResult) {
        val data = image.data

        // Fixed name in the cache directory, so every capture replaces the previous file.
        val f = File(cacheDir, "photo.jpg")

        try {
            // If writing fails, the exception is only printed and the method goes on to load
            // whatever photo.jpg holds.
            val fos = FileOutputStream(f.path)
            fos.write(data)
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val path = f.path
        val inputImage = Uri.fromFile(File(path))
        // The !! throws if the loader returns null for this file URI.
        val selectedImage = UprightBitmapLoader.load(this, inputImage)!!

        val squareFilePath = saveSquareImage(selectedImage, 512)

        // Navigation happens only when the square copy was written; on null the user stays on the
        // capture screen.
        if (squareFilePath != null) {
            val intent = Intent(this, PalmScaningAndPredictActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("square_path", squareFilePath)
            startActivity(intent)
        }
    }

    fun saveSquareImage(selectedImage: Bitmap, size: Int): String? {
        // Scales each side to size without cropping, so a 3000 by 4000 photo becomes 512 by 512
        // with its aspect ratio changed; filtering is turned off.
        val squaredImage = Bitmap.createScaledBitmap(selectedImage, size, size, false)

        try {
            val file = File(cacheDir, "hand.jpg")
            // use closes the stream even if compress throws; quality 100 keeps the highest JPEG
            // setting.
            FileOutputStream(file.path).use { out ->
                squaredImage.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            return file.path
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Reached only after an IOException, which callers read as no square image.
        return null
    }

    fun setupCameraLayout() {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Holds the screen width despite its name; a screen 1080 pixels wide gives a 1080 by 1080
        // camera view and container.
        val sizeY = dm.widthPixels

        // Square preview sized to the screen width
        var layoutParams = LinearLayout.LayoutParams(sizeY, sizeY)
        findViewById<CameraView>(xi0.U0).setLayoutParams(layoutParams)
        val camera2Params = FrameLayout.LayoutParams(sizeY, sizeY)
        findViewById<LinearLayout>(xi0.c2).setLayoutParams(camera2Params)
    }
}
