package com.privetro.lichvannien

import com.google.firebase.l70
import com.google.firebase.sw0

/**
 * Arguments 2 and 1 register a downgrade from version 2 to 1.
 */
class Migration2To1 : l70(2,1) {
    override fun a(database: sw0) {
    }
}
