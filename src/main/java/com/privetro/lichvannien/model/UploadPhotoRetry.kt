/*
 * Stores one photo upload, with its path, user id and device id, as a no-argument function that
 * repeats it with auto refresh off.
 */
package com.privetro.lichvannien.model

class UploadPhotoRetry(
    private val repository: ApiRepository,
    private val path: String,
    private val user_id: Int,
    private val device_id: String,
    private val onResult: (Boolean, DataResponse<UploadRes>?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        repository.uploadPhoto(path, user_id, device_id, onResult, false)
    }
}
