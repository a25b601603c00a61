/*
 * Handles the TuoiSinhcon response. A 401 while autoRefreshToken is set starts invokeRefreshToken
 * with a RetryTuoiSinhcon that keeps the three ages and onResult. Unlike TVTD or XTVC, it passes
 * the error body on failure.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.XemtuoiSinhConModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TuoiSinhconCallback(private val autoRefreshToken: Boolean,private val repository: ApiRepository,
                          private val onResult: Function2<Boolean, DataResponse<XemtuoiSinhConModel>?, Unit>,
                          private val tuoiBo: Int, private val tuoiMe: Int, private val tuoiCon: Int)
    : Callback<DataResponse<XemtuoiSinhConModel>>{
    override fun onFailure(call: Call<DataResponse<XemtuoiSinhConModel>>?, t: Throwable?) {
        onResult.invoke(false, null)
    }

    override fun onResponse(
        call: Call<DataResponse<XemtuoiSinhConModel>>?,
        response: Response<DataResponse<XemtuoiSinhConModel>>?
    ) {
        if(autoRefreshToken && response != null && response.code() == 401){
            // No result is reported now, because the retried call reports to the same onResult.
            repository.invokeRefreshToken(RetryTuoiSinhcon(repository, tuoiBo, tuoiMe, tuoiCon, onResult))
        } else if(response != null && response.isSuccessful){
            onResult.invoke(true, response.body()!!)
        } else if(response != null){
            onResult.invoke(false, response.body())
        } else {
            onResult.invoke(false, null)
        }
    }
}
