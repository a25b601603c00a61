package com.google.firebase

object AddRunInForegroundMigration : l70(8, 9) {
    override fun a(database: SupportDatabase) {
        // The default fills existing workspec rows, which a NOT NULL column needs.
        database.executeSql("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }
}
