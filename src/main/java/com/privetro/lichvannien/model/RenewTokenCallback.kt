/*
 * Handles a token renewal reply and reports it to onResult. On success it first writes the
 * returned token to the preferences under the key "token", and only then calls onResult. Failures
 * pass the body when present, or null after a network error.
 */
package com.privetro.lichvannien.model

import android.content.SharedPreferences
import com.google.firebase.PreferenceHelper.putPreference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RenewTokenCallback(private val pref: SharedPreferences, private val onResult: (Boolean, DataResponse<RegData>?) -> Unit) : Callback<DataResponse<RegData>> {
    override fun onFailure(call: Call<DataResponse<RegData>>, t: Throwable?) {
        t?.printStackTrace()
        onResult(false, null)
    }

    override fun onResponse(call: Call<DataResponse<RegData>>?, response: Response<DataResponse<RegData>>?) {
        if (response != null && response.isSuccessful) {
            pref.putPreference("token", response.body()!!.data.token)
            onResult(true, response.body()!!)
        } else {
            onResult(false, response?.body())
        }
    }
}
