// Stand-in for the Facebook SDK's LoginResult: the Facebook sign-in service is not reachable here.
// What a successful login gives: the new access token and the permissions it granted.
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

public final class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return accessToken.getPermissions();
    }
}
