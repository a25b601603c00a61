/*
 * A Room migration from schema 1 to 2 that runs no SQL.
 */
package com.privetro.lichvannien

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {

    }
}
