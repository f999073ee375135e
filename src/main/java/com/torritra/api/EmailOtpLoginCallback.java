/*
 * Handles the reply to the email OTP login request. A reply with a body clears the stored consent
 * data, passes any server flag to the helper and records the status. On status "200" it stores the
 * access token and either notifies the listener at once or defers that to multiple-device handling
 * through EmailDeviceConflictCallback. Other statuses go to the helper's API error handling. Both
 * outcome methods end by dismissing the loading dialog.
 */
package com.torritra.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.torritra.helper.LoadingDialog;
import com.torritra.helper.Utility;
import com.torritra.models.loginAndSignup.LoginAndSignupResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EmailOtpLoginCallback implements Callback<LoginAndSignupResponse> {
    final EmailOtpLogin emailOtpLogin;
    final  Context context;
    final  Activity activity;
    final EmailOtpLogin.EmailOtpLoginListener listener;
    final LoadingDialog loading;

    EmailOtpLoginCallback(EmailOtpLogin emailOtpLogin, Context context, Activity activity, EmailOtpLogin.EmailOtpLoginListener listener, LoadingDialog loading) {
        this.emailOtpLogin = emailOtpLogin;
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.loading = loading;
    }

    @Override
    public void onFailure(Call<LoginAndSignupResponse> call, Throwable t) {
        // Dismiss errors are caught and printed so the listener below is still called.
        try {
            if (loading.isShowing())
                loading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Something with otp login error - " + t.getMessage());
        // A transport failure reports the status as it stands (empty unless set earlier), an empty
        // message and no data.
        listener.onComplete(emailOtpLogin.status, "", null);
    }

    @Override
    public void onResponse(Call<LoginAndSignupResponse> call, Response<LoginAndSignupResponse> response) {
        if (response != null && response.body() != null) {
            // Any consent data went out with this request, so it is cleared once any body arrives,
            // whatever the status.
            emailOtpLogin.helper.setPreference(Utility.USER_CONSENT_DATA, "");

            // Null fields become empty strings before handleServerFlag sees them.
            String flag = "";
            String title = "";
            String message = "";
            String link = "";
            String buttonTitle = "";

            if (response.body().getFlag() != null) {
                flag = "" + response.body().getFlag();
            }
            if (response.body().getTitle() != null) {
                title = "" + response.body().getTitle();
            }
            if (response.body().getMessage() != null) {
                message = "" + response.body().getMessage();
            }
            if (response.body().getLink() != null) {
                link = "" + response.body().getLink();
            }
            if (response.body().getButtonTitle() != null) {
                buttonTitle = "" + response.body().getButtonTitle();
            }
            emailOtpLogin.helper.handleServerFlag(context, flag, link, title, message, buttonTitle);

            if (response.body().getStatus() != null) {
                emailOtpLogin.status = response.body().getStatus();
                // Reassigned from the raw value, so message can be null from here even though the
                // copy above turned null into an empty string.
                message = response.body().getMessage();

                if (response.body().getStatus().equalsIgnoreCase("200")) {
                    if (response.body() != null && response.body().getData() != null && response.body().getData().getAccessToken() != null) {
                        emailOtpLogin.helper.setPreference(Utility.ACCESS_TOKEN, response.body().getData().getAccessToken());
                    } else {
                        emailOtpLogin.helper.setPreference(Utility.ACCESS_TOKEN, "");
                    }

                    // Any case of "YES" defers the listener call to EmailDeviceConflictCallback,
                    // which passes this message and response on success.
                    if(response.body().getData() != null && response.body().getData().getMultupleDeviceLoggedIn()!=null && response.body().getData().getMultupleDeviceLoggedIn().equalsIgnoreCase("YES")){
                        emailOtpLogin.helper.handleMultipleDeviceLogin(activity, context, new EmailDeviceConflictCallback(this, message, response));
                    } else {
                        listener.onComplete(emailOtpLogin.status, message, response.body());
                    }

                    // The snackbar is shown on both branches, after the listener call or the
                    // hand-off.
                    ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    emailOtpLogin.helper.showSnackbar(container, message);
                } else {
                    emailOtpLogin.helper.handleApiError(activity, context, response.body().getStatus(), response.body().getMessage());
                }

                System.out.println("Something with login otp status - " + response.body().getStatus());
            }
        }

        // Runs with or without a body, so the dialog is dismissed after any response.
        try {
            if (loading.isShowing())
                loading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
