package com.google.firebase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLConfig
import androidx.exifinterface.media.ExifInterface

/** Reading a picked or cropped image: its EXIF orientation, a sampled decode, the GPU's size limit. */
object CropBitmapUtils {

    /** The EXIF orientation of the image at uri; ORIENTATION_UNDEFINED when it can't be read. */
    @JvmStatic
    fun exifOrientation(context: Context, uri: Uri): Int {
        return try {
            context.contentResolver.openInputStream(uri)?.use {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            } ?: ExifInterface.ORIENTATION_UNDEFINED
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_UNDEFINED
        }
    }

    /**
     * The largest bitmap edge the GPU takes, read from the EGL configs' pbuffer widths; 2048 (the
     * smallest any device has) when no display answers.
     */
    @JvmStatic
    fun maxTextureSize(): Int {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        if (display == null || !EGL14.eglInitialize(display, version, 0, version, 1)) return 2048
        val count = IntArray(1)
        EGL14.eglGetConfigs(display, null, 0, 0, count, 0)
        val configs = arrayOfNulls<EGLConfig>(count[0])
        EGL14.eglGetConfigs(display, configs, 0, count[0], count, 0)
        val width = IntArray(1)
        var max = 0
        for (config in configs) {
            EGL14.eglGetConfigAttrib(display, config, EGL14.EGL_MAX_PBUFFER_WIDTH, width, 0)
            max = maxOf(max, width[0])
        }
        EGL14.eglTerminate(display)
        return maxOf(max, 2048)
    }

    /**
     * The image at uri decoded at a power-of-two sample size, the smallest that keeps both edges
     * within size (a 4000x3000 photo with size 2048 decodes at 1/2, 2000x1500).
     */
    @JvmStatic
    fun decodeSampled(context: Context, uri: Uri, size: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        var sample = 1
        while (options.outWidth / sample > size || options.outHeight / sample > size) sample *= 2
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    /** The matrix that turns an image stored with this EXIF orientation upright. */
    @JvmStatic
    fun orientationMatrix(orientation: Int): Matrix {
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.setRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.setRotate(-90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
        }
        return matrix
    }
}
