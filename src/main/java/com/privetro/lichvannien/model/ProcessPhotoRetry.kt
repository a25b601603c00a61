/*
 * Stores one photo processing request as a no-argument function that repeats it with auto refresh
 * switched off.
 */
package com.privetro.lichvannien.model

import com.google.gson.JsonObject

class ProcessPhotoRetry(
    private val repository: ApiRepository,
    private val body: JsonObject,
    private val onResult: (Boolean, DataResponse<PalmistryRes>?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        repository.processPhoto(body, onResult, false)
    }
}
