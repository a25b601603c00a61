/*
 * Holds the local path that the server returns after a photo upload.
 */
package com.privetro.lichvannien.model

data class UploadRes(
    val local_path: String
)
