/*
 * Starts an email OTP login as soon as it is constructed. It shows a non-cancelable loading
 * dialog, builds the request body from the email, the password and the stored OTP settings, and
 * enqueues the request with an EmailOtpLoginCallback. The callback later writes the server status
 * into the status field, which EmailDeviceConflictCallback also reads, and the callback dismisses
 * the dialog.
 */
package com.torritra.api;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LoadingDialog;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.loginAndSignup.LoginAndSignupResponse;

import retrofit2.Call;

public class EmailOtpLogin {

    GeneralHelper helper;
    /**
     * Starts empty; onFailure passes it on as it stands when no response arrived.
     */
    String status = "";


    public interface EmailOtpLoginListener {
        void onComplete(String status, String message, LoginAndSignupResponse loginData);
    }

    public EmailOtpLogin(Activity activity,Context context,String email, String password, EmailOtpLoginListener loginListener) {

        helper = new GeneralHelper(activity);

        LoadingDialog loading = new LoadingDialog(activity, false);
        loading.setCancelable(false);
        loading.show();

        BodyParameterClass bodyParameters = new BodyParameterClass(helper);
        bodyParameters.email = email;
        bodyParameters.otp_password = password;
        bodyParameters.otp_id_type = helper.getPreference(Utility.OTP_ID_TYPE);
        bodyParameters.otp_type = helper.getPreference(Utility.OTP_TYPE);
        bodyParameters.is_otp_login = helper.getPreference(Utility.IS_OTP_LOGIN);

        // Stored consent JSON is attached only when present; Gson throws on malformed text or on a
        // value that is not an array, so the stored text must be a JSON array.
        if (!helper.getPreference(Utility.USER_CONSENT_DATA).isEmpty()) {
            JsonElement element = new JsonParser().parse(helper.getPreference(Utility.USER_CONSENT_DATA));
            JsonArray consentDataArr = element.getAsJsonArray();

            bodyParameters.user_consent_data = consentDataArr;

        }

        EmailOtpLoginCallback emailOtpLoginCallback = new EmailOtpLoginCallback(this,context,activity,loginListener,loading);
        Call<LoginAndSignupResponse> loginAndSignupResponseCall = ApiClient.getClient().create(ApiService.class).loginWithEmailOtp(bodyParameters);
        loginAndSignupResponseCall.enqueue(emailOtpLoginCallback);

    }

}
