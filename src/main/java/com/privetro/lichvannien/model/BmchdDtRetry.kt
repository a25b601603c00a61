package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.BMCHDModel

// Repeats the request once after the token has been refreshed, without another refresh.
internal class BmchdDtRetry constructor(
    private val repository: ApiRepository,
    private val id: Int?,
    private val onResult: (result: Boolean, data: DataResponse<BMCHDModel>?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The trailing false keeps this repeat from refreshing the token again.
        repository.getBMCHDDT(id, onResult, false)
    }
}
