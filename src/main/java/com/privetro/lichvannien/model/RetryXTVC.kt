/*
 * Repeats getXTVC with canchi before gt, the reverse of RetryTVTD's order. It also passes the
 * original onResult and a trailing false.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.XemtuoivochongModel

class RetryXTVC(private val repository: ApiRepository, private val canchi: String?, private val gt: String?,
                private val onResult: Function2<Boolean, DataResponse<XemtuoivochongModel>?, Unit>)
    : Function0<Unit> {

    override fun invoke(): Unit {
        retry()
        return Unit
    }

    private fun retry(){
        repository.getXTVC(canchi, gt, onResult, false)
    }
}
