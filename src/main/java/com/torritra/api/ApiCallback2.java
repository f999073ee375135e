package com.torritra.api;

import com.torritra.models.statecall.StateCallResponse;

/**
 * Result of a state request (StateCallManager.fetchState).
 */
public interface ApiCallback2 {
    void onSuccess(StateCallResponse response);

    void onError(String message);
}
