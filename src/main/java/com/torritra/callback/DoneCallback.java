/*
 * Signals that some work is done, with no result data.
 */
package com.torritra.callback;

public interface DoneCallback {
    void onDone();
}
