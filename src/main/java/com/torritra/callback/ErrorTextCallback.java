/*
 * Passes one error text string to the implementer.
 */
package com.torritra.callback;

public interface ErrorTextCallback {
    void onErrorText(String error);
}
