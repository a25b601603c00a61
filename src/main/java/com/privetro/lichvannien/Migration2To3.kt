package com.privetro.lichvannien

import com.google.firebase.l70
import com.google.firebase.sw0

/**
 * Arguments 2 and 3 name the step from version 2 to 3.
 */
class Migration2To3 : l70(2,3){
    override fun a(database: sw0) {
    }
}
