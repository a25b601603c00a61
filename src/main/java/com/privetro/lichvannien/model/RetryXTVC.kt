package com.privetro.lichvannien.model

import kotlin.Function0 as ct
import kotlin.Unit as s31
import kotlin.Function2 as st
import com.privetro.lichvannien.model.data.XemtuoivochongModel

class RetryXTVC(private val repository: ApiRepository, private val canchi: String?, private val gt: String?,
                private val onResult: st<Boolean, DataResponse<XemtuoivochongModel>?, s31>)
    : ct<s31> {

    override fun invoke(): s31 {
        retry()
        return s31
    }

    private fun retry(){
        // Passes canchi before gt, as stored. With false, a further 401 is reported as a failure.
        repository.getXTVC(canchi, gt, onResult, false)
    }
}
