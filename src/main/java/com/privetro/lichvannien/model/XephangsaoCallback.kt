/*
 * Handles the Xephangsao response. A 401 while autoRefreshToken is set goes to invokeRefreshToken
 * through a RetryXephangsao holding tieuchi and onResult. A 2xx reports true with the body, and
 * anything else reports false with null.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.XephangsaoModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class XephangsaoCallback(private val autoRefreshToken: Boolean, private val repository: ApiRepository,
                         private val onResult: Function2<Boolean, DataResponse<XephangsaoModel>?, Unit>,
                         private val tieuchi : String?)
    :Callback<DataResponse<XephangsaoModel>>{

    override fun onFailure(call: Call<DataResponse<XephangsaoModel>>?, t: Throwable?) {
        // Among the token-refreshing callbacks here, only this one prints the failure's stack
        // trace before reporting false with null.
        t?.printStackTrace()
        onResult.invoke(false, null)
    }

    override fun onResponse(call: Call<DataResponse<XephangsaoModel>>?,
                            response: Response<DataResponse<XephangsaoModel>>?) {
        if(autoRefreshToken && response != null && response.code() == 401){
            repository.invokeRefreshToken(RetryXephangsao(repository, tieuchi, onResult))
        }  else if (response != null && response.isSuccessful){
            onResult.invoke(true, response.body()!!)
        } else {
            onResult.invoke(false, null)
        }
    }
}
