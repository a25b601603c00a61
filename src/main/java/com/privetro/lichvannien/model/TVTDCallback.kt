/*
 * Handles the TVTD response. On a 401 while autoRefreshToken is set, it defers to
 * invokeRefreshToken with a RetryTVTD holding gt, canchi and onResult. Otherwise it reports true
 * with the body on 2xx and false with null on anything else.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.TVTDModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TVTDCallback(private val autoRefreshToken: Boolean, private val repository: ApiRepository,
                   private val onResult: Function2<Boolean, DataResponse<TVTDModel>?, Unit>,
                   private val gt: String?, private val canchi: String?)
    : Callback<DataResponse<TVTDModel>> {

    override fun onFailure(call: Call<DataResponse<TVTDModel>>?, t: Throwable?) {
        onResult.invoke(false, null)
    }

    override fun onResponse(call: Call<DataResponse<TVTDModel>>?, response: Response<DataResponse<TVTDModel>>?) {
        // onResult is skipped here, and RetryTVTD later calls it through the repeated getTVTD.
        if(autoRefreshToken && response != null && response.code()==401){
            repository.invokeRefreshToken(RetryTVTD(repository, gt , canchi , onResult))
        } else if(response != null && response.isSuccessful){
            onResult.invoke(true, response.body()!!)
        } else {
            onResult.invoke(false, null)
        }
    }
}
