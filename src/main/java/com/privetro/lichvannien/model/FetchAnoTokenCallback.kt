package com.privetro.lichvannien.model

import android.util.Log
import kotlin.Function0 as ct
import kotlin.Unit as s31
import kotlin.Function2 as st
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.privetro.lichvannien.LichVanNienApp

/**
 * onCallback runs only after a successful fetch; on failure nothing follows. The token is saved
 * under "auth_token" and also assigned to selection.
 */
class FetchAnoTokenCallback(private val onCallback:ct<s31>) : st<Boolean, DataResponse<Token>?, s31> {
    override fun invoke(success: Boolean, response: DataResponse<Token>?): s31 {
        if (success) {
            Log.e("Response", "${response}")
            PreferenceHelper.defaultPrefs(LichVanNienApp.instance).putPreference(
                "auth_token",
                response?.data?.token
            )
            LichVanNienApp.instance.selection= response?.data?.token!!
            onCallback.invoke()
        }
        return s31
    }
}
