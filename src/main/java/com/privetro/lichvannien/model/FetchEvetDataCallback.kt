/*
 * Handles the event-list fetch for userId and lastUpdate. The call is typed Any, and each body is
 * cast to DataResponse<List<EventModel>> before it reaches onResult.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.EventModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FetchEvetDataCallback internal constructor(
    private val autoRefreshToken: Boolean,
    private val repository: ApiRepository,
    private val onResult: (result: Boolean, data: DataResponse<List<EventModel>>?) -> Unit,
    private val userId: Int,
    private val lastUpdate: String?
) : Callback<Any> {
    override fun onFailure(call: Call<Any>?, e: Throwable?) {
        e?.printStackTrace()
        onResult(false, null)
    }

    override fun onResponse(call: Call<Any>?, response: Response<Any>?) {
        // On a 401 with autoRefreshToken set, FetchEvetDataRetry repeats fetchEvetData for the
        // same userId and lastUpdate with autoRefreshToken false.
        if (autoRefreshToken && response != null && response.code() == 401)
        //401:need authen
        {
            repository.invokeRefreshToken(
                FetchEvetDataRetry(repository, userId, lastUpdate, onResult)
            )
        } else if (response != null && response.isSuccessful) {
            onResult(true, response.body()!! as DataResponse<List<EventModel>>)
        } else if (response != null) {
            onResult(false, response.body() as DataResponse<List<EventModel>>?)
        } else {
            onResult(false, null)
        }
    }
}
