/*
 * Delivers a JSONObject together with a string key.
 */
package com.torritra.callback;

import org.json.JSONObject;

public interface JsonDataCallback {
    void onJsonData(JSONObject object, String key);
}
