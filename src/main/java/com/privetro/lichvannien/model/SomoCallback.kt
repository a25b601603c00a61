/*
 * Converts the reply to the Somo lookup by tieuchi, which may be null, into onResult(success,
 * data), with a token refresh and getSomo retry on a 401 when autoRefreshToken is set.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.GiaimongModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SomoCallback(private val autoRefreshToken: Boolean,
                   private val repository: ApiRepository,
                   private val onResult: (Boolean, DataResponse<GiaimongModel>?) -> Unit,
                   private val tieuchi: String?): Callback<DataResponse<GiaimongModel>> {
    override fun onFailure(call: Call<DataResponse<GiaimongModel>>?, t: Throwable?) {
        // The throwable may be null, so the safe call skips printing in that case before reporting
        // (false, null).
        t?.printStackTrace()
        onResult(false, null)
    }

    override fun onResponse(call: Call<DataResponse<GiaimongModel>>?, response: Response<DataResponse<GiaimongModel>>?) {
        when {
            // nếu call API khi refresh token bị lỗi (401), gọi tạo token mới trc rồi mới gọi lại
            autoRefreshToken && response != null && response.code() == 401 ->
                repository.invokeRefreshToken{
                    repository.getSomo(tieuchi, onResult, false)
                }

            // For example, a 200 yields (true, body) and a 403 yields (false, null).
            response != null && response.isSuccessful -> onResult(true, response.body()!!)

            else -> onResult(false, null)
        }
    }
}
