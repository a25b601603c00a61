/*
 * Stores one event data push, for the given user id and data, as a no-argument function that
 * repeats it with auto refresh off.
 */
package com.privetro.lichvannien.model

import com.google.gson.JsonObject

class PushEventDataRetry(
    private val repository: ApiRepository,
    private val user_id: Int,
    private val data: JsonObject,
    private val onResult: (Boolean, DataResponse<List<Int>>?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        repository.pushEventData(user_id, data, onResult, false)
    }
}
