/*
 * Notifies the implementer of a new boolean toggle state.
 */
package com.torritra.callback;

public interface ToggleCallback {
    void onToggled(boolean state);
}
