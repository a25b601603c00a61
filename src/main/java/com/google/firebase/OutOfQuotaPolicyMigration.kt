/*
 * A Room migration from schema 11 to 12 that adds an out_of_quota_policy integer column to
 * workspec, with existing rows set to 0.
 */
package com.google.firebase

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object OutOfQuotaPolicyMigration : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
    }
}
