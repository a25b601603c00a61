package com.google.firebase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens database [name] at [version]; before the first open it copies the prebuilt file from the
 * assets ([assetFilePath], by default databases/[name]) to where the app keeps its databases.
 */
class AssetDatabaseOpenHelper(
    private val context: Context,
    private val name: String,
    assetFilePath: String?,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    private val assetPath = assetFilePath ?: "databases/$name"

    override fun getWritableDatabase(): SQLiteDatabase {
        val file = context.getDatabasePath(name)
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            context.assets.open(assetPath).use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        }
        return super.getWritableDatabase()
    }

    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
