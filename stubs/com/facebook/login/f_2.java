// Stand-in for the sign-in service's login manager (com.facebook.login.f_2, a shortened name:
// e() the instance, m() log out). Logging out clears the current access token.
package com.facebook.login;

import com.facebook.AccessToken;

public class f_2 {
    private static f_2 instance;

    public static synchronized f_2 e() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    public void m() {
        AccessToken.setCurrentAccessToken(null);
    }
}
