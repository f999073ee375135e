/*
 * Passes two string values in one call.
 */
package com.torritra.callback;

public interface StringPairCallback {
    void onStringPair(String first, String second);
}
