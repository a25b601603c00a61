package com.google.firebase

import androidx.room.migration.Migration as l70
import androidx.sqlite.db.SupportSQLiteDatabase as SupportDatabase

object AddRunInForegroundMigration : l70(8, 9) {
    override fun migrate(database: SupportDatabase) {
        // The default fills existing workspec rows, which a NOT NULL column needs.
        database.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }
}
