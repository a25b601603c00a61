package com.privetro.lichvannien.model

import android.util.Log
import com.google.firebase.ct
import com.google.firebase.s31
import com.google.firebase.st
import com.google.firebase.xf0
import com.privetro.lichvannien.LichVanNienApp

/**
 * Saves the token under "token", not "auth_token", and leaves selection unchanged. onCallback runs
 * only when success is true.
 */
class RewnewTokenCallback(private val onCallback : ct<s31>) :
    st<Boolean, DataResponse<RegData>?, s31> {
    override fun invoke(success: Boolean, response: DataResponse<RegData>?): s31 {
        if (success) {
            Log.e("Response", "${response}")
            xf0.b(
                xf0.a(LichVanNienApp.appInstance.getInstance()),
                "token", response?.data?.token
            )
            onCallback.invoke()
        }
        return s31.a
    }

}
