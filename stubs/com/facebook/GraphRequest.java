// Stand-in for the sign-in service's API request (com.facebook.GraphRequest; executeAsync() runs it without
// waiting). Plain stand-in: the service can't be reached here. A DELETE of the user's permissions
// revokes them by clearing the current access token; the callback then gets its response on the
// main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public void executeAsync() {
        if (httpMethod == HttpMethod.DELETE && graphPath.startsWith("/me/permissions")
                && AccessToken.getCurrentAccessToken() == accessToken) {
            AccessToken.setCurrentAccessToken(null);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(new GraphResponse());
                }
            }
        });
    }
}
