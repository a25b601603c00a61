package com.privetro.lichvannien

import com.google.firebase.l70
import com.google.firebase.sw0

/**
 * Arguments 3 and 1 register a downgrade from version 3 to 1.
 */
class Migration3To1 : l70(3, 1) {
    override fun a(database: sw0) {
    }
}
