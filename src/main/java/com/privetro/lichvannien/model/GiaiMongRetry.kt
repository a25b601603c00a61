package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.GiaimongModel

// Repeats the request once after the token has been refreshed, without another refresh.
internal class GiaiMongRetry constructor(
    private val repository: ApiRepository,
    private val tieuchi: String?,
    private val onResult: (result: Boolean, data: DataResponse<GiaimongModel>?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Refresh is off, so a repeated 401 reports failure.
        repository.getGiaiMong(tieuchi, onResult, autoRefreshToken = false)
    }
}
