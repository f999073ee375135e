/*
 * Passes a key and value pair of strings.
 */
package com.torritra.callback;

public interface PairCallback {
    void onPair(String key, String value);
}
