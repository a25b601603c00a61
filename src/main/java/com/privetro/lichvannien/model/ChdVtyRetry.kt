package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.CunghoangdaovatinhyeuModel

// Repeats the request once after the token has been refreshed, without another refresh.
internal class ChdVtyRetry constructor(
    private val repository: ApiRepository,
    private val id: Int?,
    private val onResult: (result: Boolean, data: DataResponse<CunghoangdaovatinhyeuModel>?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Refresh is off for this repeat, so another 401 ends as a failure.
        repository.getCHDVTY(id, onResult, autoRefreshToken = false)
    }
}
