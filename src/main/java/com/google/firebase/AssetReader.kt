package com.google.firebase

import android.content.Context

object AssetReader {
    /** The text of an asset file, e.g. "json/app.json" (AssetTextReader reads it); null if it can't be read. */
    fun readAsset(context: Context, path: String): String? = AssetTextReader.readText(context, path)
}
