/*
 * Reports a registration reply without any token refresh: success passes the body, failure passes
 * any body present, or null after a network error.
 */
package com.privetro.lichvannien.model

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterEmailCallback(private val onResult: (Boolean, DataResponse<RegData>?) -> Unit) : Callback<DataResponse<RegData>> {
    override fun onFailure(call: Call<DataResponse<RegData>>, t: Throwable?) {
        t?.printStackTrace()
        onResult(false, null)
    }

    override fun onResponse(call: Call<DataResponse<RegData>>?, response: Response<DataResponse<RegData>>?) {
        if (response != null && response.isSuccessful) {
            onResult(true, response.body()!!)
        } else {
            onResult(false, response?.body())
        }
    }
}
