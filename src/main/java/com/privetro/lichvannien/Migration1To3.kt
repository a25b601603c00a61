package com.privetro.lichvannien

import com.google.firebase.l70
import com.google.firebase.sw0

/**
 * Arguments 1 and 3 let version 1 jump straight to 3.
 */
class Migration1To3 : l70(1, 3) {
    override fun a(database: sw0) {
    }
}
