/*
 * Room migration from schema 8 to 9 that adds a non-null run_in_foreground integer column to
 * workspec, filling existing rows with 0.
 */
package com.google.firebase

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AddRunInForegroundMigration : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }
}
