package com.privetro.lichvannien.model

/**
 * The anonymous-token payload of app/auth/generate_anonymous_token.
 */
data class Token(
    val token: String?
)
