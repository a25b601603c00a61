package com.google.firebase

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** Puts an image file of the app's own storage where other apps can reach it. */
object ImageFileHelper {

    /** Adds the image to the device's pictures; null when the store refuses it. */
    @Suppress("DEPRECATION")
    fun save(path: String, context: Context): Uri? {
        val url = MediaStore.Images.Media.insertImage(context.contentResolver, path, File(path).name, null)
        return url?.let { Uri.parse(it) }
    }

    /** Shares the image through the device's pictures, which the receiving app can read. */
    fun share(path: String, context: Context) {
        val uri = save(path, context) ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
        context.startActivity(Intent.createChooser(intent, null))
    }
}
