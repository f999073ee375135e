/*
 * Starts an OTP login, keyed by an OTP id, as soon as it is constructed. It shows a non-cancelable
 * loading dialog, builds the request from the id, the password and the stored OTP settings, and
 * enqueues it with an OtpLoginCallback. The status, message and multipleDeviceLoggedIn fields are
 * shared state that OtpLoginCallback and OtpDeviceConflictCallback read and write to report the
 * result.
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

public class OtpLogin {

    GeneralHelper helper;
    String status = "", message = "";
    /**
     * When true, OtpLoginCallback leaves the listener call to the device-conflict path.
     */
    boolean multipleDeviceLoggedIn;


    public interface OtpLoginListener {
        void onComplete(String status, String message);
    }

    public OtpLogin(Activity activity, Context context, String otp_id, String password, OtpLoginListener loginListener) {

        helper = new GeneralHelper(activity);
        // Reset before the request so that a reply without a body still reaches the listener with
        // an empty status and message.
        multipleDeviceLoggedIn = false;
        message = "";

        LoadingDialog loading = new LoadingDialog(activity, false);
        loading.setCancelable(false);
        loading.show();

        BodyParameterClass bodyParameters = new BodyParameterClass(helper);
        bodyParameters.otp_id = otp_id;
        bodyParameters.otp_password = password;
        bodyParameters.otp_id_type = helper.getPreference(Utility.OTP_ID_TYPE);
        bodyParameters.otp_type = helper.getPreference(Utility.OTP_TYPE);
        bodyParameters.is_otp_login = helper.getPreference(Utility.IS_OTP_LOGIN);

        if (!helper.getPreference(Utility.USER_CONSENT_DATA).isEmpty()) {
            JsonElement element = new JsonParser().parse(helper.getPreference(Utility.USER_CONSENT_DATA));
            JsonArray consentDataArr = element.getAsJsonArray();

            bodyParameters.user_consent_data = consentDataArr;

        }

        OtpLoginCallback otpLoginCallback = new OtpLoginCallback(this, context, activity, loginListener, loading);
        Call<LoginAndSignupResponse> loginAndSignupResponseCall = ApiClient.getClient().create(ApiService.class).loginWithOtp(bodyParameters);
        loginAndSignupResponseCall.enqueue(otpLoginCallback);
    }

}
