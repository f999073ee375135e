package com.torritra.api;

import com.torritra.reponsemodels.MainResponse;

/**
 * Result of a request answered with a MainResponse.
 */
public interface ApiCallback {
    void onSuccess(MainResponse response);

    void onError(String message);
}
