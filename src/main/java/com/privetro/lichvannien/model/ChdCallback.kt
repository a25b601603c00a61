/*
 * Maps a Retrofit result for the CunghoangdaoModel request keyed by id onto onResult. A 2xx status
 * gives true with the body, and a failure or other status gives false with null.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.CunghoangdaoModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChdCallback internal constructor(
    private val autoRefreshToken: Boolean,
    private val repository: ApiRepository,
    private val onResult: (result: Boolean, data: DataResponse<CunghoangdaoModel>?) -> Unit,
    private val id: Int?
) : Callback<DataResponse<CunghoangdaoModel>> {

    override fun onFailure(call: Call<DataResponse<CunghoangdaoModel>>, e: Throwable) {
        onResult(false, null)
    }

    override fun onResponse(
        call: Call<DataResponse<CunghoangdaoModel>>,
        response: Response<DataResponse<CunghoangdaoModel>>?
    ) {
        // Order matters: the 401 test runs before isSuccessful, and only while autoRefreshToken is
        // true. ChdRetry then calls getCHD with the same id and autoRefreshToken false, so a
        // repeated 401 falls through to the final false branch.
        if (autoRefreshToken && response != null && response.code() == 401) {
            repository.invokeRefreshToken(
                ChdRetry(repository, id, onResult)
            )
        } else if (response != null && response.isSuccessful) {
            onResult(true, response.body()!!)
        } else {
            onResult(false, null)
        }
    }
}
