package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.DiembaoModel

// Repeats the request once after the token has been refreshed, without another refresh.
internal class DiembaoRetry constructor(
    private val repository: ApiRepository,
    private val gio: String,
    private val dauhieu: String,
    private val onResult: (result: Boolean, data: DataResponse<DiembaoModel>?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // gio and dauhieu are kept so the repeat sends the same request, with refresh turned off.
        repository.getDieambao(gio, dauhieu, onResult, autoRefreshToken = false)
    }
}
