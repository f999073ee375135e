/*
 * Delivers a single string value.
 */
package com.torritra.callback;

public interface ValueCallback {
    void onValue(String value);
}
