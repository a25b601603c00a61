/*
 * Handles the XTVC response. A 401 while autoRefreshToken is set is handed to invokeRefreshToken
 * as a RetryXTVC carrying canchi, gt and onResult. A 2xx reports true with the body, and every
 * other case reports false with null.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.XemtuoivochongModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class XTVCCallback (private val autoRefreshToken: Boolean, private val repository: ApiRepository,
                    private val onResult: Function2<Boolean, DataResponse<XemtuoivochongModel>?, Unit>,
                    private val canchi: String?, private val gt: String?)
    :Callback<DataResponse<XemtuoivochongModel>>{
    override fun onFailure(call: Call<DataResponse<XemtuoivochongModel>>?, t: Throwable?) {
        onResult.invoke(false, null)
    }

    override fun onResponse(call: Call<DataResponse<XemtuoivochongModel>>?,
                            response: Response<DataResponse<XemtuoivochongModel>>?) {
        if(autoRefreshToken && response != null && response.code() == 401){
            // onResult waits for the repeated getXTVC.
            repository.invokeRefreshToken(RetryXTVC(repository, canchi, gt, onResult))
        } else if(response != null && response.isSuccessful) {
            onResult.invoke(true, response.body()!!)
        } else {
            onResult.invoke(false, null)
        }
    }
}
