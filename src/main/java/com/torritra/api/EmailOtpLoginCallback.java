package com.torritra.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.torritra.helper.LoadingDialog;
import com.torritra.helper.Utility;
import com.torritra.models.loginAndSignup.LoginAndSignupResponse;

import k.d_2;
import k.f_2;
import k.t;

/**
 * Like OtpLoginCallback, but it stores only the access token and hands the whole reply to the
 * listener.
 */
class EmailOtpLoginCallback implements f_2<LoginAndSignupResponse> {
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
    public void a(d_2<LoginAndSignupResponse> call, Throwable t) {
        try {
            if (loading.isShowing())
                loading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Something with otp login error - " + t.getMessage());
        listener.onComplete(emailOtpLogin.status, "", null);
    }

    @Override
    public void b(d_2<LoginAndSignupResponse> call, t<LoginAndSignupResponse> response) {
        if (response != null && response.a() != null) {
            // Consent data is cleared on any reply, so it is sent with one request only.
            emailOtpLogin.helper.setPreference(Utility.USER_CONSENT_DATA, "");

            String flag = "";
            String title = "";
            String message = "";
            String link = "";
            String buttonTitle = "";

            if (response.a().getFlag() != null) {
                flag = "" + response.a().getFlag();
            }
            if (response.a().getTitle() != null) {
                title = "" + response.a().getTitle();
            }
            if (response.a().getMessage() != null) {
                message = "" + response.a().getMessage();
            }
            if (response.a().getLink() != null) {
                link = "" + response.a().getLink();
            }
            if (response.a().getButtonTitle() != null) {
                buttonTitle = "" + response.a().getButtonTitle();
            }
            emailOtpLogin.helper.handleServerFlag(context, flag, link, title, message, buttonTitle);

            if (response.a().getStatus() != null) {
                emailOtpLogin.status = response.a().getStatus();
                // message is local here and takes the getter value as is, so it can be null.
                message = response.a().getMessage();

                if (response.a().getStatus().equalsIgnoreCase("200")) {
                    // The token is cleared when missing so an earlier one is not reused.
                    if (response.a() != null && response.a().getData() != null && response.a().getData().getAccessToken() != null) {
                        emailOtpLogin.helper.setPreference(Utility.ACCESS_TOKEN, response.a().getData().getAccessToken());
                    } else {
                        emailOtpLogin.helper.setPreference(Utility.ACCESS_TOKEN, "");
                    }

                    // On a conflict, the listener is called later by EmailDeviceConflictCallback,
                    // which keeps this message and response.
                    if(response.a().getData() != null && response.a().getData().getMultupleDeviceLoggedIn()!=null && response.a().getData().getMultupleDeviceLoggedIn().equalsIgnoreCase("YES")){
                        emailOtpLogin.helper.handleMultipleDeviceLogin(activity, context, new EmailDeviceConflictCallback(this, message, response));
                    } else {
                        listener.onComplete(emailOtpLogin.status, message, response.a());
                    }

                    // The message is shown after the listener call, on both branches.
                    ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    emailOtpLogin.helper.showSnackbar(container, message);
                } else {
                    emailOtpLogin.helper.handleApiError(activity, context, response.a().getStatus(), response.a().getMessage());
                }

                System.out.println("Something with login otp status - " + response.a().getStatus());
            }
        }

        // The dialog closes on every path through this method.
        try {
            if (loading.isShowing())
                loading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
