package com.torritra.api;

import com.torritra.helper.Utility;
import com.torritra.reponsemodels.MainResponse;

/**
 * Runs once a multiple-device conflict is resolved and finishes login with the status and message
 * stored on OtpLogin. onError does nothing.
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

    }
}
