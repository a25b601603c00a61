package com.privetro.lichvannien.model

import kotlin.Function0 as ct
import kotlin.Unit as s31
import kotlin.Function2 as st
import org.json.JSONObject

class RetryPalmTest(private val repository: ApiRepository,
                    private val body: JSONObject?,
                    private val onResult: st<Boolean,
                    DataResponse<HashMap<String, String>>?, s31>)
    : ct<s31> {
    override fun invoke(): s31 {
        retry()
        return s31
    }
    private fun retry() {
        // Reposts the same body object with autoRefreshToken false, so another 401 is reported as
        // a failure.
        repository.postPalmTest(body, onResult, false)
    }
}
