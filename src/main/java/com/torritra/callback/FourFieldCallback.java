/*
 * Delivers a status code, a message, an extra string and an error string.
 */
package com.torritra.callback;

public interface FourFieldCallback {
    void onFourFieldResult(int status, String message, String extra, String error);
}
