/*
 * When invoked, it calls getTVTD again with the saved gt and canchi, the original onResult and a
 * trailing false.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.TVTDModel

class RetryTVTD(private val repository: ApiRepository,
                private val gt: String?, private val canchi: String?,
                private val onResult: Function2<Boolean, DataResponse<TVTDModel>?, Unit>)
    : Function0<Unit> {
    override fun invoke(): Unit {
        retry()
        return Unit
    }

    private fun retry(){
        repository.getTVTD(gt, canchi, onResult, false)
    }
}
