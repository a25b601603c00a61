/*
 * Repeats getTuoiSinhcon with the three saved Int values in the order tuoiBo, tuoiMe, tuoiCon. It
 * passes the original onResult and a trailing false, so the first caller gets the second attempt's
 * result.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.XemtuoiSinhConModel

class RetryTuoiSinhcon(private val repository: ApiRepository, private val tuoiBo: Int, private val tuoiMe: Int,
                       private val tuoiCon: Int,
                       private val onResult:Function2<Boolean, DataResponse<XemtuoiSinhConModel>?, Unit>)
    : Function0<Unit> {
    override fun invoke(): Unit {
        retry()
        return Unit
    }
    private fun retry(){
        repository.getTuoiSinhcon(tuoiBo, tuoiMe,tuoiCon,onResult, false)
    }
}
