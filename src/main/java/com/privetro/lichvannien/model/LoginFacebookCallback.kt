/*
 * Maps Retrofit's callback for the Facebook login call onto one onResult(success, body) call. No
 * status code, including 401, causes a token refresh here.
 */
package com.privetro.lichvannien.model

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginFacebookCallback(
    private val onResult: Function2<Boolean, DataResponse<RegData>?, Unit>)
    :Callback<DataResponse<RegData>> {

    override fun onFailure(call: Call<DataResponse<RegData>>?, t: Throwable?) {
        t?.printStackTrace()
        onResult.invoke(false, null)
    }

    override fun onResponse(
        call: Call<DataResponse<RegData>>?,
        response: Response<DataResponse<RegData>>?) {
        // With a response, a 404 for example gives false plus whatever error body was parsed. Only
        // a missing response gives false with null.
        if(response != null && response.isSuccessful){
            onResult.invoke(true, response.body()!!)
        } else if(response != null)
            onResult.invoke(false, response.body())
        else
            onResult.invoke(false, null)
    }
}
