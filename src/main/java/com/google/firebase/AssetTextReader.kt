package com.google.firebase

import android.content.Context
import java.io.IOException

/** Reads a text file of the app's assets. */
object AssetTextReader {
    /** The asset at [path] (e.g. "json/vankhan.json") as UTF-8 text; null when it can't be read. */
    fun readText(context: Context?, path: String): String? = try {
        context?.assets?.open(path)?.bufferedReader()?.use { it.readText() }
    } catch (e: IOException) {
        null
    }
}
