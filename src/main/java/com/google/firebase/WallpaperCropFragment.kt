package com.google.firebase

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.privetro.lichvannien.R
import com.privetro.lichvannien.view.ui.wallpaper.imagecrop.BasicActivity
import com.privetro.lichvannien.view.ui.wallpaper.imagecrop.ResultActivity
import java.io.File
import java.io.FileOutputStream

/**
 * BasicActivity's crop screen. It opens the image picker, shows the picked image, and on "crop" cuts
 * the middle part of the screen's shape out of it (a wallpaper fills the screen behind the day),
 * saves that as a new picture in the media store and hands it on: ResultActivity shows it and
 * BasicActivity stores it as a wallpaper.
 */
class WallpaperCropFragment : Fragment() {

    private var sourceUri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_basic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_pick_image).setOnClickListener { pickImage() }
        view.findViewById<View>(R.id.btn_crop).setOnClickListener { cropImage() }
        sourceUri = savedInstanceState?.getParcelable(KEY_SOURCE_URI)
        // The picker opens by itself the first time; a recreated screen shows what was picked.
        if (savedInstanceState == null) pickImage() else showImage()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_SOURCE_URI, sourceUri)
    }

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
        startActivityForResult(intent, REQUEST_PICK_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data?.data != null) {
            sourceUri = data.data
            showImage()
        }
    }

    private fun showImage() {
        val uri = sourceUri ?: return
        val imageView = requireView().findViewById<ImageView>(R.id.crop_image)
        val metrics = resources.displayMetrics
        val context = requireContext()
        startThread {
            val bitmap = upright(context, uri, maxOf(metrics.widthPixels, metrics.heightPixels))
            context.runOnMainThread { imageView.setImageBitmap(bitmap) }
        }
    }

    private fun cropImage() {
        val uri = sourceUri ?: return
        val activity = requireActivity() as BasicActivity
        val metrics = resources.displayMetrics
        startThread {
            val bitmap = upright(activity, uri, CropBitmapUtils.maxTextureSize()) ?: return@startThread
            val saved = save(activity, cropToShape(bitmap, metrics.widthPixels, metrics.heightPixels))
                ?: return@startThread
            activity.runOnMainThread {
                activity.startActivity(Intent(activity, ResultActivity::class.java).setData(saved))
                activity.saveWallpaper(saved)
            }
        }
    }

    private fun upright(context: Context, uri: Uri, size: Int): Bitmap? {
        val bitmap = CropBitmapUtils.decodeSampled(context, uri, size) ?: return null
        val matrix = CropBitmapUtils.orientationMatrix(CropBitmapUtils.exifOrientation(context, uri))
        if (matrix.isIdentity) return bitmap
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The largest middle part of bitmap that has the shape width x height. */
    private fun cropToShape(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val scale = minOf(bitmap.width.toFloat() / width, bitmap.height.toFloat() / height)
        val cropWidth = maxOf(1, (width * scale).toInt())
        val cropHeight = maxOf(1, (height * scale).toInt())
        return Bitmap.createBitmap(bitmap, (bitmap.width - cropWidth) / 2, (bitmap.height - cropHeight) / 2, cropWidth, cropHeight)
    }

    /**
     * Writes bitmap as a JPEG and enters it in the media store: from Android 10 through the store
     * into the shared pictures, before that into the app's pictures, entered by its path.
     */
    private fun save(context: Context, bitmap: Bitmap): Uri? {
        val name = "wallpaper_${System.currentTimeMillis()}.jpg"
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return uri
        }
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        values.put(MediaStore.Images.Media.DATA, file.absolutePath)
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    companion object {
        private const val REQUEST_PICK_IMAGE = 10
        private const val KEY_SOURCE_URI = "source_uri"

        @JvmStatic
        fun t(): WallpaperCropFragment = WallpaperCropFragment()
    }
}
