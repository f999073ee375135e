/*
 * Passes a JSONObject identified by a string key.
 */
package com.torritra.callback;

import org.json.JSONObject;

public interface NamedJsonCallback {
    void onNamedJson(String key, JSONObject json);
}
