/*
 * Delivers a single result message string.
 */
package com.torritra.callback;

public interface StringResultCallback2 {
    void onResult(String message);
}
