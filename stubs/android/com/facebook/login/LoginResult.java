// Stand-in for Facebook login (facebook-login): LoginResult.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Holds only the access token.
 */
public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
