/*
 * Delivers two strings, a status code, a message and an error string.
 */
package com.torritra.callback;

public interface QuintResultCallback {
    void onQuintResult(String first, String second, int status, String message, String error);
}
