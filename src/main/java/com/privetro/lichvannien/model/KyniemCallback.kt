/*
 * Adapts the Retrofit reply for the Kyniem request to one onResult(success, data) call; a 401 with
 * autoRefreshToken set triggers a token refresh, then a fresh getKyniem with the same id.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.KyniemModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KyniemCallback(private val autoRefreshToken: Boolean,
                     private val repository: ApiRepository,
                     private val onResult: (Boolean, DataResponse<KyniemModel>?) -> Unit,
                     private val id: Int?): Callback<DataResponse<KyniemModel>> {
    override fun onFailure(call: Call<DataResponse<KyniemModel>>?, t: Throwable?) {
        t?.printStackTrace()
        onResult(false, null)
    }

    override fun onResponse(call: Call<DataResponse<KyniemModel>>?, response: Response<DataResponse<KyniemModel>>?) {
        when {
            // nếu call API khi refresh token bị lỗi (401), gọi tạo token mới trc rồi mới gọi lại
            autoRefreshToken && response != null && response.code() == 401 ->
                repository.invokeRefreshToken{
                    // Passing false means that, if it becomes the new callback's autoRefreshToken,
                    // a second 401 reports (false, null) instead of refreshing again.
                    repository.getKyniem(id, onResult, false)
                }

            // A 2xx reply gives (true, body); anything else, for example a 404, gives (false,
            // null).
            response != null && response.isSuccessful -> onResult(true, response.body()!!)

            else -> onResult(false, null)
        }
    }
}
