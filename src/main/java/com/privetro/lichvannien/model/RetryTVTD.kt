package com.privetro.lichvannien.model

import kotlin.Function0 as ct
import kotlin.Unit as s31
import kotlin.Function2 as st
import com.privetro.lichvannien.model.data.TVTDModel

class RetryTVTD(private val repository: ApiRepository,
                private val gt: String?, private val canchi: String?,
                private val onResult: st<Boolean, DataResponse<TVTDModel>?, s31>)
    : ct<s31> {
    override fun invoke(): s31 {
        retry()
        return s31
    }

    private fun retry(){
        // Passing false turns off another refresh, so a second 401 ends in failure rather than a
        // loop.
        repository.getTVTD(gt, canchi, onResult, false)
    }
}
