package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.CunghoangdaoModel

// Repeats the request once after the token has been refreshed, without another refresh.
internal class ChdRetry constructor(
    private val repository: ApiRepository,
    private val id: Int?,
    private val onResult: (result: Boolean, data: DataResponse<CunghoangdaoModel>?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // With autoRefreshToken = false, a second 401 reports failure and no further refresh
        // happens.
        repository.getCHD(id, onResult, autoRefreshToken = false)
    }
}
