/*
 * Notifies the implementer of a changed integer value.
 */
package com.torritra.callback;

public interface IntCallback {
    void onIntChanged(int value);
}
