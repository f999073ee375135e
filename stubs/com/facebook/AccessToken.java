// Stand-in for the sign-in service's access token (com.facebook.AccessToken). Plain stand-in: no
// sign-in with the service happens here, so there is a current token only once one is set, and
// revoking or logging out clears it.
package com.facebook;

public class AccessToken {
    private static AccessToken currentAccessToken;

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
