/*
 * Passes a JSONObject together with a string key.
 */
package com.torritra.callback;

import org.json.JSONObject;

public interface KeyedJsonCallback {
    void onKeyedJson(String key, JSONObject json);
}
