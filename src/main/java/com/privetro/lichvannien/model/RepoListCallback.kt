/*
 * Reduces a Retrofit GitResponse reply to onResult(true, body) for 2xx statuses and
 * onResult(false, null) for every other status or transport failure; no token refresh is
 * attempted.
 */
package com.privetro.lichvannien.model

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RepoListCallback(private val onResult: (Boolean, GitResponse?) -> Unit): Callback<GitResponse> {
    override fun onFailure(call: Call<GitResponse>?, t: Throwable?) {
        onResult(false, null)
    }

    override fun onResponse(call: Call<GitResponse>?, response: Response<GitResponse>?) {
        if (response != null && response.isSuccessful)
            onResult(true, response.body()!!)
        else
            onResult(false, null)
    }
}
