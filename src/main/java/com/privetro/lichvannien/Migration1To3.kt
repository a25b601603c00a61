/*
 * A Room migration from schema 1 to 3 with an empty body.
 */
package com.privetro.lichvannien

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To3 : Migration(1, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}
