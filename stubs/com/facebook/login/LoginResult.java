// Stand-in for the Facebook SDK's sign-in result (sign-in is not rebuilt here; no result is ever
// made, as the stand-in login button only reports that sign-in was cancelled).
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    private LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
