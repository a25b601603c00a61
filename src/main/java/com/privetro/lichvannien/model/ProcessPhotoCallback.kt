/*
 * Handles the reply to a photo processing request and reports it to onResult as a success flag
 * plus an optional body. When autoRefreshToken is set and the server answers 401, no result is
 * reported yet. Instead, a ProcessPhotoRetry is passed to repository.invokeRefreshToken, and that
 * retry calls processPhoto again with the flag false. Any other unsuccessful reply reports (false,
 * null).
 */
package com.privetro.lichvannien.model

import android.util.Log
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProcessPhotoCallback(
    private val autoRefreshToken: Boolean,
    private val repository: ApiRepository,
    private val onResult: (
        Boolean, DataResponse<PalmistryRes>?
    ) -> Unit, private val body: JsonObject
) : Callback<DataResponse<PalmistryRes>> {
    /**
     * Network or conversion errors never reach onResponse, so they are reported here as (false,
     * null).
     */
    override fun onFailure(call: Call<DataResponse<PalmistryRes>>, t: Throwable?) {
        t?.printStackTrace()
        onResult(false, null)
    }

    override fun onResponse(
        call: Call<DataResponse<PalmistryRes>>?,
        response: Response<DataResponse<PalmistryRes>>?
    ) {
        if (autoRefreshToken && response?.code() == 401) {
            // Refresh the token, then retry once without auto refresh
            repository.invokeRefreshToken(ProcessPhotoRetry(repository, body, onResult))
        } else if (response?.isSuccessful == true) {
            Log.e("ok", "ok")
            onResult(true, response.body()!!)

        } else {
            Log.e("err", "rr")
            onResult(false, null)
        }

    }
}
