package com.torritra.api;

import com.torritra.helper.Utility;
import com.torritra.reponsemodels.MainResponse;

/**
 * Runs once a multiple-device conflict is resolved and finishes login with the status and message
 * stored on OtpLogin. A failed request, or the user's "No", ends login with an empty status and
 * the error.
 */
class OtpDeviceConflictCallback implements ApiCallback{
    final OtpLoginCallback callback;

    OtpDeviceConflictCallback(OtpLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(MainResponse response) {
        callback.otpLogin.helper.putBoolean(Utility.IS_LOGGED_IN, true);
        callback.otpLogin.helper.completeLogin(callback.activity);
        callback.listener.onComplete(callback.otpLogin.status, callback.otpLogin.message);
    }

    @Override
    public void onError(String error) {
        callback.listener.onComplete("", error);
    }
}
