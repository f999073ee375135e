/*
 * Callback for a single action that takes no arguments and returns nothing.
 */
package com.torritra.callback;

public interface ActionCallback {
    void onAction();
}
