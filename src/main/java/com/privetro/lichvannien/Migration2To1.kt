package com.privetro.lichvannien

import androidx.room.migration.Migration as l70
import androidx.sqlite.db.SupportSQLiteDatabase as sw0

/**
 * Arguments 2 and 1 register a downgrade from version 2 to 1.
 */
class Migration2To1 : l70(2,1) {
    override fun migrate(database: sw0) {
    }
}
