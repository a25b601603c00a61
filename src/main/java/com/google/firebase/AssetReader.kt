package com.google.firebase

import android.content.Context

object AssetReader {
    /** The whole text of an asset file, e.g. "json/app.json", read as UTF-8. */
    fun readAsset(context: Context, path: String): String =
        context.assets.open(path).bufferedReader().use { it.readText() }
}
