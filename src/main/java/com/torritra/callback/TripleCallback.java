/*
 * Delivers an integer code, a message and a data string.
 */
package com.torritra.callback;

public interface TripleCallback {
    void onTripleResult(int code, String message, String data);
}
