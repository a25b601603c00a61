package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.BMCHDModel

// Repeats the request once after the token has been refreshed, without another refresh.
internal class BmchdRetry constructor(
    private val repository: ApiRepository,
    private val id: Int?,
    private val onResult: (result: Boolean, data: DataResponse<List<BMCHDModel>>?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Refresh is off, so a repeated 401 ends in failure instead of looping.
        repository.getBMCHD(id, onResult, autoRefreshToken = false)
    }
}
