/*
 * Passes three string values in one call.
 */
package com.torritra.callback;

public interface TripleStringCallback {
    void onTripleString(String first, String second, String third);
}
