/*
 * Delivers the CunghoangdaovatinhyeuModel response for an id to onResult, with true and the body
 * only for a 2xx status.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.CunghoangdaovatinhyeuModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChdVtyCallback internal constructor(
    private val autoRefreshToken: Boolean,
    private val repository: ApiRepository,
    private val onResult: (result: Boolean, data: DataResponse<CunghoangdaovatinhyeuModel>?) -> Unit,
    private val id: Int?
) : Callback<DataResponse<CunghoangdaovatinhyeuModel>> {

    override fun onFailure(call: Call<DataResponse<CunghoangdaovatinhyeuModel>>, e: Throwable) {
        onResult(false, null)
    }

    override fun onResponse(
        call: Call<DataResponse<CunghoangdaovatinhyeuModel>>,
        response: Response<DataResponse<CunghoangdaovatinhyeuModel>>?
    ) {
        // A 401 with autoRefreshToken true produces no onResult call here. ChdVtyRetry is given to
        // repository.invokeRefreshToken and reruns getCHDVTY with autoRefreshToken false, so that
        // rerun cannot refresh again.
        if (autoRefreshToken && response != null && response.code() == 401) {
            repository.invokeRefreshToken(
                ChdVtyRetry(repository, id, onResult)
            )
        } else if (response != null && response.isSuccessful) {
            onResult(true, response.body()!!)
        } else {
            // Covers a null response and every non-2xx status, including a 401 when
            // autoRefreshToken is false.
            onResult(false, null)
        }
    }
}
