/*
 * Two-method callback, one for when an operation starts and one for when it finishes.
 */
package com.torritra.callback;

public interface LifecycleCallback {
    void onStart();
    void onFinish();
}
