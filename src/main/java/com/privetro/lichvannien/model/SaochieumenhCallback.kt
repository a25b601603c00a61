/*
 * Passes the Saochieumenh result for the given tuoi to onResult as (success, data); a 401 while
 * autoRefreshToken is true refreshes the token and reissues getSaochieumenh.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.SaochieumenhModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaochieumenhCallback(private val autoRefreshToken: Boolean,
                           private val repository: ApiRepository,
                           private val onResult: (Boolean, DataResponse<SaochieumenhModel>?) -> Unit,
                           private val tuoi: Int):
        Callback<DataResponse<SaochieumenhModel>> {
    override fun onFailure(call: Call<DataResponse<SaochieumenhModel>>?, t: Throwable?) {
        onResult(false, null)
    }

    /**
     * The parameters are declared nullable here, so every branch checks response for null before
     * reading it.
     */
    override fun onResponse(call: Call<DataResponse<SaochieumenhModel>>?,
                            response: Response<DataResponse<SaochieumenhModel>>?) {
        when {
            // nếu call API khi refresh token bị lỗi (401), gọi tạo token mới trc rồi mới gọi lại
            autoRefreshToken && response != null && response.code() == 401 ->
                repository.invokeRefreshToken{
                    // Retry with false, so a repeated 401 is not refreshed again if that flag
                    // reaches the new callback.
                    repository.getSaochieumenh(tuoi, onResult, false)
                }

            response != null && response.isSuccessful -> onResult(true, response.body()!!)

            else -> onResult(false, null)
        }
    }
}
