/*
 * Delivers the palm-test group list to onResult, refreshing the token and calling getPalmTest
 * again on a 401 when autoRefreshToken is true.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.PalmGroup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PalmTestCallback(private val autoRefreshToken: Boolean,
                       private val repository: ApiRepository,
                       private val onResult: (Boolean, DataResponse<List<PalmGroup>>?) -> Unit):
        Callback<DataResponse<List<PalmGroup>>> {
    /**
     * No stack trace is printed here; any failure without an HTTP response yields (false, null).
     */
    override fun onFailure(call: Call<DataResponse<List<PalmGroup>>>?, t: Throwable?) {
        onResult(false, null)
    }

    override fun onResponse(call: Call<DataResponse<List<PalmGroup>>>?, response: Response<DataResponse<List<PalmGroup>>>?) {
        when {
            // nếu call API khi refresh token bị lỗi (401), gọi tạo token mới trc rồi mới gọi lại
            autoRefreshToken && response != null && response.code() == 401 ->
                repository.invokeRefreshToken{
                    repository.getPalmTest(onResult, false)
                }

            response != null && response.isSuccessful -> onResult(true, response.body()!!)

            // Non-2xx replies that were not retried, including a 401 with autoRefreshToken false,
            // report false with whatever body() holds rather than a fixed null.
            response != null -> onResult(false, response.body())

            else -> onResult(false, null)
        }
    }
}
