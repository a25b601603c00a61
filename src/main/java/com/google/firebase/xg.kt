package com.google.firebase

import android.content.Context
import java.io.IOException

object xg {
    /** The text of the asset file at [path] (e.g. "json/vankhan.json"), or null if it can't be read. */
    fun a(context: Context, path: String): String? = try {
        context.assets.open(path).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        null
    }
}
