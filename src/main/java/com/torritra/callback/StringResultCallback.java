/*
 * Delivers a single string result.
 */
package com.torritra.callback;

public interface StringResultCallback {
    void onStringResult(String result);
}
