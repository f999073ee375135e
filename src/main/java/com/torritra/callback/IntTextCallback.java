/*
 * Delivers an integer status together with a message string.
 */
package com.torritra.callback;

public interface IntTextCallback {
    void onIntText(int status, String message);
}
