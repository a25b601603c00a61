/*
 * A Room downgrade from schema 3 to 1 that changes nothing.
 */
package com.privetro.lichvannien

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To1 : Migration(3, 1) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}
