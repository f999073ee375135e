// Stand-in for the sign-in service's SDK set-up (com.facebook.FacebookSdk; sdkInitialize(context)
// initialises the SDK). Plain stand-in: it keeps the application context.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
