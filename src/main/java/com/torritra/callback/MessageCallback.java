/*
 * Delivers a single message string to the implementer.
 */
package com.torritra.callback;

public interface MessageCallback {
    void onMessage(String message);
}
