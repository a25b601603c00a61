/*
 * Handles the untyped reply to an event data push for one user and reports it to onResult. A 401
 * while autoRefreshToken is set starts a token refresh and passes a PushEventDataRetry with the
 * same user id and data. Any other reply is cast to DataResponse<List<Int>> before it is reported.
 */
package com.privetro.lichvannien.model

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PushEventDataCallback(
    private val autoRefreshToken: Boolean,
    private val repository: ApiRepository,
    private val onResult: (Boolean, DataResponse<List<Int>>?) -> Unit,
    private val user_id: Int,
    private val data: JsonObject
) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable?) {
        t?.printStackTrace()
        onResult(false, null)
    }

    override fun onResponse(call: Call<Any>?, response: Response<Any>?) {
        if (autoRefreshToken && response?.code() == 401) {
            // Refresh the token, then retry once without auto refresh
            repository.invokeRefreshToken(PushEventDataRetry(repository, user_id, data, onResult))
        } else if (response != null && response.isSuccessful) {
            onResult(true, response.body() as DataResponse<List<Int>>)
        } else {
            // An unsuccessful reply still passes on its body when one exists, so onResult can get
            // false together with a non-null value.
            onResult(false, response?.body() as DataResponse<List<Int>>?)
        }
    }
}
