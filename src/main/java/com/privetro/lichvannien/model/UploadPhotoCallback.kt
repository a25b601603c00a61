/*
 * Handles the reply to a photo upload and reports it to onResult. When autoRefreshToken is set and
 * the server answers 401, a token refresh starts and an UploadPhotoRetry is passed along. That
 * retry holds the same path, user id and device id and calls uploadPhoto with the flag false.
 */
package com.privetro.lichvannien.model

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadPhotoCallback(
    private val autoRefreshToken: Boolean,
    private val repository: ApiRepository,
    private val onResult: (
        Boolean, DataResponse<UploadRes>?
    ) -> Unit, private val path: String,
    private val user_id: Int,
    private val device_id: String
) : Callback<DataResponse<UploadRes>> {
    override fun onFailure(call: Call<DataResponse<UploadRes>>, t: Throwable?) {
        t?.printStackTrace()
        onResult(false, null)
    }

    override fun onResponse(call: Call<DataResponse<UploadRes>>?, response: Response<DataResponse<UploadRes>>?) {
        if (autoRefreshToken && response?.code() == 401) {
            // Refresh the token, then retry once without auto refresh
            repository.invokeRefreshToken(UploadPhotoRetry(repository, path, user_id, device_id, onResult))
        } else if (response?.isSuccessful == true) {
            onResult(true, response.body()!!)
        } else {
            // Any unsuccessful reply other than a refreshed 401 drops the body and reports null.
            onResult(false, null)
        }

    }
}
