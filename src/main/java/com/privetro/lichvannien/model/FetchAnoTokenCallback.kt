package com.privetro.lichvannien.model

import android.util.Log
import com.google.firebase.ct
import com.google.firebase.s31
import com.google.firebase.st
import com.google.firebase.xf0
import com.privetro.lichvannien.LichVanNienApp

/**
 * onCallback runs only after a successful fetch; on failure nothing follows. The token is saved
 * under "auth_token" and also assigned to selection.
 */
class FetchAnoTokenCallback(private val onCallback:ct<s31>) : st<Boolean, DataResponse<Token>?, s31> {
    override fun invoke(success: Boolean, response: DataResponse<Token>?): s31 {
        if (success) {
            Log.e("Response", "${response}")
            xf0.b(
                xf0.a(LichVanNienApp.appInstance.getInstance()),
                "auth_token",
                response?.data?.token
            )
            LichVanNienApp.appInstance.getInstance().selection= response?.data?.token!!
            onCallback.invoke()
        }
        return s31.a
    }
}
