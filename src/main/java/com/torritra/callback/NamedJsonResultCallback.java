/*
 * Delivers a JSONObject result identified by a name string.
 */
package com.torritra.callback;

import org.json.JSONObject;

public interface NamedJsonResultCallback {
    void onNamedJsonResult(String name, JSONObject json);
}
