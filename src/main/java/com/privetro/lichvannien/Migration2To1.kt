/*
 * A Room downgrade from schema 2 to 1 that changes nothing.
 */
package com.privetro.lichvannien

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To1 : Migration(2,1) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}
