/*
 * The Function0 given to invokeRefreshToken. It repeats the palm test POST with the saved body and
 * original onResult, passing false as the last argument.
 */
package com.privetro.lichvannien.model

import org.json.JSONObject

class RetryPalmTest(private val repository: ApiRepository,
                    private val body: JSONObject?,
                    private val onResult: Function2<Boolean,
                    DataResponse<HashMap<String, String>>?, Unit>)
    : Function0<Unit> {
    override fun invoke(): Unit {
        retry()
        return Unit
    }
    private fun retry() {
        repository.postPalmTest(body, onResult, false)
    }
}
