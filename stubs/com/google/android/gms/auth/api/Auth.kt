// Stand-in for Google Play services' sign-in entry point (sign-in is not rebuilt here): every
// sign-in result it reads from an Intent says that sign-in did not happen.
package com.google.android.gms.auth.api

import com.google.android.gms.auth.api.signin.GoogleSignInApi
import com.google.android.gms.auth.api.signin.GoogleSignInResult

object Auth {
    @JvmField
    val GoogleSignInApi = object : GoogleSignInApi {
        override fun getSignInResultFromIntent(data: android.content.Intent?) = GoogleSignInResult(null)
    }
}
