package com.privetro.lichvannien.model

import kotlin.Function0 as ct
import kotlin.Unit as s31
import kotlin.Function2 as st
import com.privetro.lichvannien.model.data.XephangsaoModel

class RetryXephangsao(private val repository: ApiRepository, private val tieuchi : String?,
                      private val onResult: st<Boolean, DataResponse<XephangsaoModel>?, s31>)
    : ct<s31> {

    override fun invoke(): s31 {
        retry()
        return s31
    }

    private fun retry(){
        // autoRefreshToken false keeps the retry from refreshing again if the server still answers
        // 401.
        repository.getXephangsao(tieuchi, onResult, false)
    }
}
