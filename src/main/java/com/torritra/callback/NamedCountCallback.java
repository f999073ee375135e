/*
 * Passes a name together with an integer count.
 */
package com.torritra.callback;

public interface NamedCountCallback {
    void onNamedCount(String name, int count);
}
