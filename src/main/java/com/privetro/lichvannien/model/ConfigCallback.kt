/*
 * Wraps a Config request in a callback that never retries or refreshes. A 2xx response yields
 * onResult(true, body), and a thrown failure, null response or other status yields onResult(false,
 * null).
 */
package com.privetro.lichvannien.model

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfigCallback internal constructor(
    private val onResult: (result: Boolean, data: DataResponse<Config>?) -> Unit
) : Callback<DataResponse<Config>> {

    override fun onFailure(call: Call<DataResponse<Config>>, e: Throwable) {
        onResult(false, null)
    }

    override fun onResponse(
        call: Call<DataResponse<Config>>,
        response: Response<DataResponse<Config>>?
    ) {
        if (response != null && response.isSuccessful) {
            onResult(true, response.body()!!)
        } else {
            onResult(false, null)
        }
    }
}
