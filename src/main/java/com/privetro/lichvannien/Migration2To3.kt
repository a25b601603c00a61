/*
 * A Room migration from schema 2 to 3 with an empty body.
 */
package com.privetro.lichvannien

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2,3){
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}
