package com.privetro.lichvannien

import com.google.firebase.l70
import com.google.firebase.sw0

/**
 * Constructor arguments 1 and 2 name the versions this step connects.
 */
class Migration1To2 : l70(1, 2) {
    override fun a(database: sw0) {

    }
}
