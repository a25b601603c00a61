package com.privetro.lichvannien.view.ui.homnay

import android.os.Bundle
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R

/**
 * Hosts HomnayDetailFragment (named in its layout), which reads the day it shows from this
 * activity's "currentDayOffset" extra: days from today, 0 for today.
 */
class HomnayDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_homnay_detail)
    }
}
