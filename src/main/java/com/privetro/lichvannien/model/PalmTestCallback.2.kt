/*
 * Handles the palm test POST response. On a 401 while autoRefreshToken is set, it hands
 * invokeRefreshToken a RetryPalmTest that keeps the same JSON body and onResult. Any other case
 * reports straight to onResult.
 */
package com.privetro.lichvannien.model

import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PalmTestPostCallback(private val autoRefreshToken: Boolean, private val repository: ApiRepository,
                       private val onResult: Function2<Boolean, DataResponse<HashMap<String, String>>?, Unit>,
                       private val body: JSONObject?): Callback<DataResponse<HashMap<String, String>>> {
    override fun onFailure(call: Call<DataResponse<HashMap<String, String>>>?, t: Throwable?) {
        onResult.invoke(false, null)
    }

    override fun onResponse(call: Call<DataResponse<HashMap<String, String>>>?, response: Response<DataResponse<HashMap<String, String>>>?) {
        // In this branch onResult is not called, so the caller hears only from the repeated
        // request. With autoRefreshToken false, a 401 falls through and reports false with the
        // error body.
        if(autoRefreshToken && response != null && response.code()==401) {
            repository.invokeRefreshToken(RetryPalmTest(repository, body, onResult))
        } else if (response != null && response.isSuccessful) {
            onResult.invoke(true,response.body()!!)
        } else if(response!=null){
            onResult.invoke(false,response.body())
        } else {
            onResult.invoke(false, null)
        }
    }

}
