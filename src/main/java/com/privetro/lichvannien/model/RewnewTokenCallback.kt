package com.privetro.lichvannien.model

import android.util.Log
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.privetro.lichvannien.LichVanNienApp

/**
 * Saves the token under "token", not "auth_token", and leaves selection unchanged. onCallback runs
 * on success and on failure, so the waiting request is repeated and reports its result.
 */
class RewnewTokenCallback(private val onCallback : Function0<Unit>) :
    Function2<Boolean, DataResponse<RegData>?, Unit> {
    override fun invoke(success: Boolean, response: DataResponse<RegData>?): Unit {
        if (success) {
            Log.e("Response", "${response}")
            PreferenceHelper.defaultPrefs(LichVanNienApp.instance).putPreference(
                "token", response?.data?.token
            )
        }
        onCallback.invoke()
        return Unit
    }

}
