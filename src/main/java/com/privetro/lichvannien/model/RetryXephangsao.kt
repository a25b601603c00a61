package com.privetro.lichvannien.model

import com.google.firebase.ct
import com.google.firebase.s31
import com.google.firebase.st
import com.privetro.lichvannien.model.data.XephangsaoModel

class RetryXephangsao(private val repository: ApiRepository, private val tieuchi : String?,
                      private val onResult: st<Boolean, DataResponse<XephangsaoModel>?, s31>)
    : ct<s31> {

    override fun invoke(): s31 {
        retry()
        return s31.a
    }

    private fun retry(){
        // autoRefreshToken false keeps the retry from refreshing again if the server still answers
        // 401.
        repository.getXephangsao(tieuchi, onResult, false)
    }
}
