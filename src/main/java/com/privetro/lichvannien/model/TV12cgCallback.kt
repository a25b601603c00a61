/*
 * Handles the TV12cg response. It keeps nam and chi so that a 401, while autoRefreshToken is set,
 * can rebuild the same request through TV12cgRetry after invokeRefreshToken. Any other outcome
 * goes to onResult as true with the body or false with null.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.TV12cgRetry
import com.privetro.lichvannien.model.data.TV12cgModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TV12cgCallback(private val autoRefreshToken: Boolean, private val repository: ApiRepository,
                     private val onResult: Function2<Boolean, DataResponse<TV12cgModel>?, Unit>,
                     private val nam: Int?, private val chi: String?)
    : Callback<DataResponse<TV12cgModel>> {
    /**
     * A network or conversion failure reports false with null, and the Throwable is neither logged
     * nor passed on.
     */
    override fun onFailure(call: Call<DataResponse<TV12cgModel>>?, t: Throwable?) {
        onResult.invoke(false, null)
    }

    override fun onResponse(call: Call<DataResponse<TV12cgModel>>?, response: Response<DataResponse<TV12cgModel>>?) {
        if(autoRefreshToken && response != null && response.code() == 401){
            // Token expired: refresh it, then repeat the request once
            repository.invokeRefreshToken(TV12cgRetry(repository, nam, chi, onResult))
        } else if (response != null && response.isSuccessful){
            onResult.invoke(true, response.body()!!)
        } else {
            onResult.invoke(false, null)
        }
    }
}
