/*
 * Adapts a Retrofit callback for a token request into one onResult(result, data) call. A 2xx
 * response passes true with its body. A transport failure, null response or non-2xx status passes
 * false and null.
 */
package com.privetro.lichvannien.model

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AnoTokenCallback internal constructor(
    private val onResult: (result: Boolean, data: DataResponse<Token>?) -> Unit
) : Callback<DataResponse<Token>> {
    override fun onFailure(call: Call<DataResponse<Token>>, e: Throwable?) {
        e?.printStackTrace()
        onResult(false, null)
    }

    override fun onResponse(
        call: Call<DataResponse<Token>>,
        response: Response<DataResponse<Token>>?
    ) {
        if (response != null && response.isSuccessful) {
            onResult(true, response.body()!!)
        } else {
            onResult(false, null)
        }
    }
}
