package com.privetro.lichvannien.model

import kotlin.Function0 as ct
import kotlin.Unit as s31
import kotlin.Function2 as st
import com.privetro.lichvannien.model.data.XemtuoiSinhConModel

class RetryTuoiSinhcon(private val repository: ApiRepository, private val tuoiBo: Int, private val tuoiMe: Int,
                       private val tuoiCon: Int,
                       private val onResult:st<Boolean, DataResponse<XemtuoiSinhConModel>?, s31>)
    : ct<s31> {
    override fun invoke(): s31 {
        retry()
        return s31
    }
    private fun retry(){
        // Uses the same ages and callback as the first call, with autoRefreshToken false so a
        // further 401 is not refreshed again.
        repository.getTuoiSinhcon(tuoiBo, tuoiMe,tuoiCon,onResult, false)
    }
}
