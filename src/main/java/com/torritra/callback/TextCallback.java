/*
 * Delivers a single text string.
 */
package com.torritra.callback;

public interface TextCallback {
    void onText(String text);
}
