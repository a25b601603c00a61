/*
 * Holds the user id, access token and refresh token returned by the login, register and renew
 * calls.
 */
package com.privetro.lichvannien.model

data class RegData (
    val user_id: Int,
    val token: String,
    val refresh_token: String
)
