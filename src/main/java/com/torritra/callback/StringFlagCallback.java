/*
 * Passes a string value together with a boolean flag.
 */
package com.torritra.callback;

public interface StringFlagCallback {
    void onFlagged(String value, boolean flag);
}
