/*
 * Passes a string tag paired with a JSONObject.
 */
package com.torritra.callback;

import org.json.JSONObject;

public interface JsonPairCallback {
    void onJsonPair(String tag, JSONObject json);
}
