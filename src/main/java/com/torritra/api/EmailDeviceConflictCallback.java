/*
 * Finishes an email OTP login after a multiple-device conflict is resolved, by handing the saved
 * login response to the listener.
 */
package com.torritra.api;

import com.torritra.models.loginAndSignup.LoginAndSignupResponse;
import com.torritra.reponsemodels.MainResponse;

import retrofit2.Response;

class EmailDeviceConflictCallback implements ApiCallback{
    final EmailOtpLoginCallback callback;
    final String message;
    final Response response;

    EmailDeviceConflictCallback(EmailOtpLoginCallback callback, String message, Response response) {
        this.callback = callback;
        this.message = message;
        this.response = response;
    }

    @Override
    public void onSuccess(MainResponse response) {
        // Ignores the MainResponse argument; passes the status stored on EmailOtpLogin, the
        // captured message and the saved login body.
        callback.listener.onComplete(callback.emailOtpLogin.status, message, (LoginAndSignupResponse) this.response.body());
    }

    @Override
    public void onError(String error) {

    }
}
