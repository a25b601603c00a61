package com.privetro.lichvannien.model

/**
 * The status block of every DataResponse: code 1 on palmistry/palm/process means the result is
 * not ready yet, message is the server's text for a failure.
 */
data class Meta(
    val code: Int,
    val message: String?
)
