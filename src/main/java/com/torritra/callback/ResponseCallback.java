/*
 * Reports a bodiless Retrofit Response on success, or an error message on failure.
 */
package com.torritra.callback;

import retrofit2.Response;

public interface ResponseCallback {
    void onSuccess(Response<Void> response);
    void onError(String message);
}
