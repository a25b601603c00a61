package com.privetro.lichvannien.model

import android.util.Log
import kotlin.Function0 as ct
import kotlin.Unit as s31
import kotlin.Function2 as st
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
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
            PreferenceHelper.defaultPrefs(LichVanNienApp.instance).putPreference(
                "token", response?.data?.token
            )
            onCallback.invoke()
        }
        return s31
    }

}
