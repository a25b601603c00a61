package com.privetro.lichvannien

import androidx.room.migration.Migration as l70
import androidx.sqlite.db.SupportSQLiteDatabase as sw0

/**
 * Constructor arguments 1 and 2 name the versions this step connects.
 */
class Migration1To2 : l70(1, 2) {
    override fun migrate(database: sw0) {

    }
}
