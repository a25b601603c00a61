/*
 * Room migration from schema 12 to 13 that fills NULL columns in the workspec table.
 */
package com.google.firebase

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 12 to 13.
 */
object Migration12To13 : Migration(12 , 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both updates touch only rows still holding NULL, so running them again changes nothing.
        database.execSQL(
            "UPDATE workspec SET required_network_type = 0 " +
                    "WHERE required_network_type IS NULL "
        )
        database.execSQL(
            ("UPDATE workspec SET content_uri_triggers = x'' " +
                    "WHERE content_uri_triggers is NULL")
        )
    }
}
