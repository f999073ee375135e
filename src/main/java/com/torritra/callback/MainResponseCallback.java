/*
 * Delivers either a parsed MainResponse or an error message string.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.MainResponse;

public interface MainResponseCallback {
    void onMainResponse(MainResponse mainResponse);
    void onMainError(String message);
}
