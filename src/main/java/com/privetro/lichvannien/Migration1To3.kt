package com.privetro.lichvannien

import androidx.room.migration.Migration as l70
import androidx.sqlite.db.SupportSQLiteDatabase as sw0

/**
 * Arguments 1 and 3 let version 1 jump straight to 3.
 */
class Migration1To3 : l70(1, 3) {
    override fun migrate(database: sw0) {
    }
}
