/*
 * Maps the Retrofit reply for the Phongtucviet request, looked up by a nullable id, onto
 * onResult(success, data); on a 401 with autoRefreshToken set it first refreshes the token, then
 * repeats getPTV.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.PhongtucvietModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PtvCallback(private val autoRefreshToken: Boolean,
                  private val repository: ApiRepository,
                  private val onResult: (Boolean, DataResponse<PhongtucvietModel>?) -> Unit,
                  private val id: Int?): Callback<DataResponse<PhongtucvietModel>> {
    override fun onFailure(call: Call<DataResponse<PhongtucvietModel>>?, t: Throwable?) {
        onResult(false, null)
    }

    override fun onResponse(call: Call<DataResponse<PhongtucvietModel>>?, response: Response<DataResponse<PhongtucvietModel>>?) {
        // Branches are checked top to bottom, so the 401 retry wins over the failure branch, since
        // a 401 is never isSuccessful.
        when {
            // nếu call API khi refresh token bị lỗi (401), gọi tạo token mới trc rồi mới gọi lại
            autoRefreshToken && response != null && response.code() == 401 ->
                repository.invokeRefreshToken{
                    repository.getPTV(id, onResult, false)
                }

            response != null && response.isSuccessful -> onResult(true, response.body()!!)

            else -> onResult(false, null)
        }
    }
}
