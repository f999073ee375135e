/*
 * Delivers a status code, a message and three more string fields.
 */
package com.torritra.callback;

public interface FiveFieldCallback {
    void onFiveFields(int statusCode, String message, String first, String second, String third);
}
