package com.privetro.lichvannien.model

import android.util.Log
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.privetro.lichvannien.LichVanNienApp

/**
 * onCallback runs after the fetch, successful or not, so the waiting request is repeated and
 * reports its result. The token is saved under "auth_token" and also assigned to selection.
 */
class FetchAnoTokenCallback(private val onCallback:Function0<Unit>) : Function2<Boolean, DataResponse<Token>?, Unit> {
    override fun invoke(success: Boolean, response: DataResponse<Token>?): Unit {
        if (success) {
            Log.e("Response", "${response}")
            PreferenceHelper.defaultPrefs(LichVanNienApp.instance).putPreference(
                "auth_token",
                response?.data?.token
            )
            LichVanNienApp.instance.selection= response?.data?.token!!
        }
        onCallback.invoke()
        return Unit
    }
}
