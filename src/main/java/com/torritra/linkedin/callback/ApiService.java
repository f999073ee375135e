/*
 * Callback contract: implementers receive an ApiResponse through onResponse.
 */
package com.torritra.linkedin.callback;

import client.network.api.core.response.ApiResponse;

public interface ApiService {
    void onResponse(ApiResponse apiResponse);
}
