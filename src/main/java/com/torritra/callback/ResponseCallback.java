package com.torritra.callback;

/**
 * Splits success and error into two methods, so a lambda cannot implement it.
 */
public interface ResponseCallback {
    void onSuccess(k.t<Void> response);
    void onError(String message);
}
