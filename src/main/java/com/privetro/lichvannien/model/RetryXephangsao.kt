/*
 * Repeats getXephangsao with the saved tieuchi, the original onResult and a trailing false, so the
 * first caller receives the second attempt's result.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.XephangsaoModel

class RetryXephangsao(private val repository: ApiRepository, private val tieuchi : String?,
                      private val onResult: Function2<Boolean, DataResponse<XephangsaoModel>?, Unit>)
    : Function0<Unit> {

    override fun invoke(): Unit {
        retry()
        return Unit
    }

    private fun retry(){
        repository.getXephangsao(tieuchi, onResult, false)
    }
}
