// Stand-in for the Facebook SDK (facebook-core): AccessToken of the account typed on the stand-in
// sign-in screen. It also holds that account's profile, which the stand-in Graph "me" request
// answers with.
package com.facebook;

import java.util.Collection;
import java.util.UUID;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    final String userId;
    final String email;
    final String name;
    final Collection<String> permissions;

    public AccessToken(String userId, String email, String name, Collection<String> permissions) {
        this.token = "token:" + UUID.randomUUID();
        this.userId = userId;
        this.email = email;
        this.name = name;
        this.permissions = permissions;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }
}
