/*
 * Turns a Retrofit response for the BMCHD list request into one onResult call. On a 401 with
 * autoRefreshToken set, it hands a BmchdRetry to repository.invokeRefreshToken instead. That rerun
 * of getBMCHD has autoRefreshToken false, so a second 401 reports false.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.BMCHDModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BmchdCallback internal constructor(
    private val autoRefreshToken: Boolean,
    private val repository: ApiRepository,
    private val onResult: (result: Boolean, data: DataResponse<List<BMCHDModel>>?) -> Unit,
    private val id: Int?
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, e: Throwable) {
        onResult(false, null)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>?) {
        if (autoRefreshToken && response != null && response.code() == 401) {
            repository.invokeRefreshToken(
                BmchdRetry(repository, id, onResult)
            )
        } else if (response != null && response.isSuccessful) {
            // The call is typed Any, so the body is cast to the list response here.
            onResult(true, response.body()!! as DataResponse<List<BMCHDModel>>)
        } else {
            onResult(false, null)
        }
    }
}
