package com.privetro.lichvannien

import androidx.room.migration.Migration as l70
import androidx.sqlite.db.SupportSQLiteDatabase as sw0

/**
 * Arguments 3 and 1 register a downgrade from version 3 to 1.
 */
class Migration3To1 : l70(3, 1) {
    override fun migrate(database: sw0) {
    }
}
