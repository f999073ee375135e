/*
 * Delivers a single boolean result to the implementer.
 */
package com.torritra.callback;

public interface BooleanCallback {
    void onBoolean(boolean result);
}
