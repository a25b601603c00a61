/*
 * Prepares a Room database builder whose file is first opened once through
 * AssetDatabaseOpenHelper. buildDatabase calls copyAssetIfNeeded, which guards that one-time open
 * with a boolean in the default shared preferences. It then returns a Room builder with the 1-to-2
 * migration added, leaving the call to build() to the caller.
 */
package com.google.firebase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.preference.PreferenceManager
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class RoomAssetDatabase {
    companion object {
        private val TAG = RoomAssetDatabase::class.java.simpleName
        class Migration1To2 : Migration(1, 2) {
            /**
             * Runs no SQL, so a version-1 database reaches version 2 with its tables unchanged.
             * The log line is the only effect.
             */
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.w(TAG, "migrate from version 1 to 2 ")
            }
        }
        private fun copyAssetIfNeeded(context: Context, name: String, assetFilePath: String?, factory: SQLiteDatabase.CursorFactory?) {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            // The "instantiated" flag is not keyed by name. Once any database has gone through
            // this step, later calls skip it for every name until the preferences are cleared.
            if (!sharedPref.getBoolean("instantiated", false)) {
                // The database is opened as version 1 and closed at once. The flag is set only
                // after this returns, so a throw here leaves it false and the step runs again on
                // the next call.
                AssetDatabaseOpenHelper(context, name, assetFilePath, factory, 1).writableDatabase.close()
                sharedPref.edit().putBoolean("instantiated", true).apply()
                Log.w(TAG, "RoomAsset is ready ")
            }
        }

        fun <T : RoomDatabase> buildDatabase(
            context: Context,
            klass: Class<T>,
            name: String,
            assetFilePath: String? = null,
            factory: SQLiteDatabase.CursorFactory? = null,
        ): RoomDatabase.Builder<T> {
            copyAssetIfNeeded(context, name, assetFilePath, factory)
            val builder = Room.databaseBuilder(context, klass, name)
                .addMigrations(Migration1To2())
            return builder
        }
    }
}
