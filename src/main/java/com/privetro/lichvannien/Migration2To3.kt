package com.privetro.lichvannien

import androidx.room.migration.Migration as l70
import androidx.sqlite.db.SupportSQLiteDatabase as sw0

/**
 * Arguments 2 and 3 name the step from version 2 to 3.
 */
class Migration2To3 : l70(2,3){
    override fun migrate(database: sw0) {
    }
}
