/*
 * Delivers a Map model result tagged with a screen type string.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.Map;

public interface MapCallback {
    void onMapResult(String screenType, Map data);
}
