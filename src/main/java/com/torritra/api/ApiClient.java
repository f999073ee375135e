package com.torritra.api;

import k.u;

/**
 * Builds the one Retrofit client of the app. The server address is a setting: the Java system
 * property "event.server" when set, else the stand-in server on this machine. Adapters put
 * BASE_URL before image paths too.
 */
public class ApiClient {

    public static final String BASE_URL = System.getProperty("event.server", "http://localhost:8099/");
    /** Images (logos, profile pictures, ...) are served by the same server. */
    public static final String IMAGE_BASE_URL = BASE_URL;

    private static u retrofit;

    public static synchronized u getClient() {
        if (retrofit == null) {
            retrofit = new u(BASE_URL);
        }
        return retrofit;
    }
}
