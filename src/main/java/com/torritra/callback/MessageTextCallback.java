/*
 * Delivers a single text string to the implementer.
 */
package com.torritra.callback;

public interface MessageTextCallback {
    void onMessageText(String text);
}
