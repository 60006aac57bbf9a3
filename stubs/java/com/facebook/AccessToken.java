// Stand-in for the Facebook SDK's AccessToken: the Facebook sign-in service is not reachable here.
// An immutable token for one user id with its granted permissions. The current token (null when
// nobody is signed in) is set by a successful LoginManager login and cleared by logOut.
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;
    private final Set<String> permissions;

    public AccessToken(String token, String userId, Collection<String> permissions) {
        if (token == null || userId == null) {
            throw new NullPointerException("token and userId must not be null");
        }
        this.token = token;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(
                permissions == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(permissions));
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    @Override
    public String toString() {
        return "{AccessToken userId:" + userId + " permissions:" + permissions + "}";
    }
}
