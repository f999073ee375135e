// Stand-in for the sign-in service's SDK set-up (com.facebook.m_2, a shortened name; u(context)
// initialises the SDK). Plain stand-in: it keeps the application context.
package com.facebook;

import android.content.Context;

public class m_2 {
    private static Context applicationContext;

    public static synchronized void u(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
