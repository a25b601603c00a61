/*
 * Reports the single-item BMCHD detail request through onResult. A 2xx response gives true and the
 * body, and a failure or any other status gives false and null.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.BMCHDModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BmchdDtCallback internal constructor(
    private val autoRefreshToken: Boolean,
    private val repository: ApiRepository,
    private val onResult: (result: Boolean, data: DataResponse<BMCHDModel>?) -> Unit,
    private val id: Int?
) : Callback<DataResponse<BMCHDModel>> {
    override fun onFailure(call: Call<DataResponse<BMCHDModel>>, e: Throwable) {
        onResult(false, null)
    }

    override fun onResponse(
        call: Call<DataResponse<BMCHDModel>>,
        response: Response<DataResponse<BMCHDModel>>?
    ) {
        // When autoRefreshToken is set, a 401 is not reported. It is passed to
        // repository.invokeRefreshToken as a BmchdDtRetry, which calls getBMCHDDT again with the
        // same id and autoRefreshToken false, so the flow cannot loop.
        if (autoRefreshToken && response != null && response.code() == 401) {
            repository.invokeRefreshToken(
                BmchdDtRetry(repository, id, onResult)
            )
        } else if (response != null && response.isSuccessful) {
            onResult(true, response.body()!!)
        } else {
            onResult(false, null)
        }
    }
}
