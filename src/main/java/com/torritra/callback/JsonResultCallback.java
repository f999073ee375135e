/*
 * Delivers a JSONObject result together with a message string.
 */
package com.torritra.callback;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onJsonResult(JSONObject object, String message);
}
