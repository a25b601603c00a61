/*
 * Delivers the GiaimongModel request for the optional tieuchi to onResult. A failure's stack trace
 * is printed when the throwable is non-null, and false is reported.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.GiaimongModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GiaiMongCallback internal constructor(
    private val autoRefreshToken: Boolean,
    private val repository: ApiRepository,
    private val onResult: (result: Boolean, data: DataResponse<GiaimongModel>?) -> Unit,
    private val tieuchi: String?
) : Callback<DataResponse<GiaimongModel>> {

    override fun onFailure(call: Call<DataResponse<GiaimongModel>>, e: Throwable?) {
        e?.printStackTrace()
        onResult(false, null)
    }

    override fun onResponse(
        call: Call<DataResponse<GiaimongModel>>,
        response: Response<DataResponse<GiaimongModel>>?
    ) {
        // A 401 while autoRefreshToken is true goes to repository.invokeRefreshToken as a
        // GiaiMongRetry. That retry calls getGiaiMong with the same tieuchi and autoRefreshToken
        // false, so this path refreshes at most once per request.
        if (autoRefreshToken && response != null && response.code() == 401) {
            repository.invokeRefreshToken(
                GiaiMongRetry(repository, tieuchi, onResult)
            )
        } else if (response != null && response.isSuccessful) {
            onResult(true, response.body()!!)
        } else {
            // Also reached by a null response and by a 401 on the retried call.
            onResult(false, null)
        }
    }
}
