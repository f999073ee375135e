/*
 * Passes a Map model together with a string key and a boolean flag.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.Map;

public interface MapFlagCallback {
    void onMapFlag(Map map, String key, boolean value);
}
