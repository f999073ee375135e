package com.torritra.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the app. The server address is a setting: the Java system
 * property "event.server" when set, else the stand-in server on this machine. Adapters put
 * BASE_URL before image paths too.
 */
public class ApiClient {

    public static final String BASE_URL = System.getProperty("event.server", "http://localhost:8099/");
    /** Images (logos, profile pictures, ...) are served by the same server. */
    public static final String IMAGE_BASE_URL = BASE_URL;

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            // Answers come on the main thread, as Retrofit hands them on a device.
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
