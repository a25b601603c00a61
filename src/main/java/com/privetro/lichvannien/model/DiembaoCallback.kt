/*
 * Reports the DiembaoModel request built from gio and dauhieu through onResult. A transport
 * failure has its stack trace printed before false is reported.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.DiembaoModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DiembaoCallback internal constructor(
    private val autoRefreshToken: Boolean,
    private val repository: ApiRepository,
    private val onResult: (result: Boolean, data: DataResponse<DiembaoModel>?) -> Unit,
    private val gio: String,
    private val dauhieu: String
) : Callback<DataResponse<DiembaoModel>> {

    override fun onFailure(call: Call<DataResponse<DiembaoModel>>, e: Throwable?) {
        // e is declared nullable, hence the safe call.
        e?.printStackTrace()
        onResult(false, null)
    }

    override fun onResponse(
        call: Call<DataResponse<DiembaoModel>>,
        response: Response<DataResponse<DiembaoModel>>?
    ) {
        // gio and dauhieu are used only here. On a 401 with autoRefreshToken set, DiembaoRetry
        // calls getDieambao again with the same two values and autoRefreshToken false.
        if (autoRefreshToken && response != null && response.code() == 401) {
            repository.invokeRefreshToken(
                DiembaoRetry(repository, gio, dauhieu, onResult)
            )
        } else if (response != null && response.isSuccessful) {
            onResult(true, response.body()!!)
        } else {
            onResult(false, null)
        }
    }
}
