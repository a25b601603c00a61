// Stand-in for Google Play services' sign-in API and its result types (sign-in is not rebuilt
// here); see Auth.
package com.google.android.gms.auth.api.signin

import android.content.Intent

interface GoogleSignInApi {
    fun getSignInResultFromIntent(data: Intent?): GoogleSignInResult
}

class GoogleSignInResult(val signInAccount: GoogleSignInAccount?) {
    val isSuccess: Boolean get() = signInAccount != null
}

class GoogleSignInAccount(val idToken: String?)
