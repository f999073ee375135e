/*
 * Two callbacks: one for a boolean toggle and one for updated text.
 */
package com.torritra.callback;

public interface ToggleTextCallback {
    void onToggle(boolean flag);
    void onUpdate(String text);
}
