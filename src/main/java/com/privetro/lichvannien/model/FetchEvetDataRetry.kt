package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.EventModel

// Repeats the event request once after the token has been refreshed, without another refresh.
internal class FetchEvetDataRetry constructor(
    private val repository: ApiRepository,
    private val userId: Int,
    private val lastUpdate: String?,
    private val onResult: (result: Boolean, data: DataResponse<List<EventModel>>?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // autoRefreshToken = false makes a second 401 report failure, so the request runs at most
        // twice.
        repository.fetchEvetData(userId, lastUpdate, onResult = onResult, autoRefreshToken = false)
    }

}
