/*
 * Handles the reply for the QuanAmLinhXam request identified by num, passing (success, data) to
 * onResult and, on a 401 when allowed, refreshing the token before calling getQALX again.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.QuanAmLinhXamModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QalxCallback(private val autoRefreshToken: Boolean,
                   private val repository: ApiRepository,
                   private val onResult: (Boolean, DataResponse<QuanAmLinhXamModel>?) -> Unit,
                   private val num: Int):
        Callback<DataResponse<QuanAmLinhXamModel>> {
    override fun onFailure(call: Call<DataResponse<QuanAmLinhXamModel>>?, t: Throwable?) {
        onResult(false, null)
    }

    override fun onResponse(call: Call<DataResponse<QuanAmLinhXamModel>>?, response: Response<DataResponse<QuanAmLinhXamModel>>?) {
        when {
            // nếu call API khi refresh token bị lỗi (401), gọi tạo token mới trc rồi mới gọi lại
            autoRefreshToken && response != null && response.code() == 401 ->
                repository.invokeRefreshToken{
                    // The same num and onResult are reused, so the retried request reports to the
                    // original caller; false is passed for the refresh flag.
                    repository.getQALX(num, onResult, false)
                }

            response != null && response.isSuccessful -> onResult(true, response.body()!!)

            // Unsuccessful replies still hand body() along with false.
            response != null -> onResult(false, response.body())

            else -> onResult(false, null)
        }
    }
}
