/*
 * Handles the reply to the OTP login request. A reply with a body clears the stored consent data,
 * forwards any server flag, and records the status and message on OtpLogin. A "200" status with
 * data shows the message and copies every profile field of the data into preferences. It then
 * either completes the login at once or hands off to multiple-device handling through
 * OtpDeviceConflictCallback; any other status goes to the helper's API error handling. The loading
 * dialog is dismissed afterwards, and the listener is notified here unless the hand-off took
 * place.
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

class OtpLoginCallback implements Callback<LoginAndSignupResponse> {
    /**
     * Shared with OtpDeviceConflictCallback, which reads its helper, status and message as well as
     * this callback's activity and listener.
     */
    final OtpLogin otpLogin;
    final  Context context;
    final  Activity activity;
    final OtpLogin.OtpLoginListener listener;
    /**
     * Created and shown by OtpLogin; this callback owns its dismissal.
     */
    final LoadingDialog loading;

    OtpLoginCallback(OtpLogin otpLogin, Context context, Activity activity, OtpLogin.OtpLoginListener listener, LoadingDialog loading) {
        this.otpLogin = otpLogin;
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.loading = loading;
    }

    /**
     * Retrofit calls this when no HTTP response was received or it could not be processed; no
     * preference is changed here.
     */
    @Override
    public void onFailure(Call<LoginAndSignupResponse> call, Throwable t) {
        // A dismiss failure is caught and printed so the listener below is still reached.
        try {
            if (loading.isShowing())
                loading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Something with otp login error - " + t.getMessage());
        // With no reply, the status and message are still the values OtpLogin set before the
        // request: empty strings.
        listener.onComplete(otpLogin.status, otpLogin.message);
    }

    /**
     * Retrofit calls this for any HTTP response, including error codes, which arrive with a null
     * body and so skip straight to dismissing the dialog.
     */
    @Override
    public void onResponse(Call<LoginAndSignupResponse> call, Response<LoginAndSignupResponse> response) {
        // multipleDeviceLoggedIn is still false from the constructor here, so the listener at the
        // bottom runs even when this block is skipped.
        if (response != null && response.body() != null) {
            // Cleared once any reply with a body arrives, whatever its status, since any consent
            // went out with this request.
            otpLogin.helper.setPreference(Utility.USER_CONSENT_DATA, "");

            String flag = "";
            String title = "";
            String link = "";
            String buttonTitle = "";

            // Each optional field is copied only when present; "" + value gives its text form.
            if (response.body().getFlag() != null) {
                flag = "" + response.body().getFlag();
            }
            if (response.body().getTitle() != null) {
                title = "" + response.body().getTitle();
            }
            // The message goes straight onto OtpLogin because handleServerFlag, the snackbar and
            // the listener all use it.
            if (response.body().getMessage() != null) {
                otpLogin.message = "" + response.body().getMessage();
            }
            if (response.body().getLink() != null) {
                link = "" + response.body().getLink();
            }
            if (response.body().getButtonTitle() != null) {
                buttonTitle = "" + response.body().getButtonTitle();
            }
            // Missing fields arrive here as empty strings, not null.
            otpLogin.helper.handleServerFlag(context, flag, link, title, otpLogin.message, buttonTitle);

            // Without a status, nothing is stored and no error handling runs, yet the listener is
            // still called with the earlier values.
            if (response.body().getStatus() != null) {
                // Status "200" with null data still fails the check below, so handleApiError
                // receives "200" and the listener is later given "200" too.
                otpLogin.status = response.body().getStatus();
                // Reassigned from the raw value, so a null message from the server reaches the
                // snackbar and listener as null despite the guard above.
                otpLogin.message = response.body().getMessage();

                // Status is compared as text, ignoring case; only "200" with data takes the
                // success path.
                if (response.body().getStatus().equalsIgnoreCase("200") && response.body().getData() != null) {
                    // The first child of the activity's content frame hosts the snackbar; the
                    // message is shown before any preference is written.
                    ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    otpLogin.helper.showSnackbar(container, otpLogin.message);

                    // Every field below is written on both branches, and null becomes "" so no
                    // value from an earlier session is left behind.
                    if (response.body().getData().getId() != null) {
                        otpLogin.helper.setPreference(Utility.ID, response.body().getData().getId());
                    } else {
                        otpLogin.helper.setPreference(Utility.ID, "");
                    }

                    // Onboarding state is stored as the raw server text, unlike the boolean flags
                    // below, which are turned into "true" or "false".
                    if (response.body().getData().getOnBoardingDone() != null) {
                        otpLogin.helper.setPreference(Utility.ONBOARDING_DONE, response.body().getData().getOnBoardingDone());
                    } else {
                        otpLogin.helper.setPreference(Utility.ONBOARDING_DONE, "");
                    }


                    if (response.body().getData().getFirstName() != null) {
                        otpLogin.helper.setPreference(Utility.FIRST_NAME, response.body().getData().getFirstName());
                    } else {
                        otpLogin.helper.setPreference(Utility.FIRST_NAME, "");
                    }

                    if (response.body().getData().getLastName() != null) {
                        otpLogin.helper.setPreference(Utility.LAST_NAME, response.body().getData().getLastName());
                    } else {
                        otpLogin.helper.setPreference(Utility.LAST_NAME, "");
                    }

                    if (response.body().getData().getEmail() != null) {
                        otpLogin.helper.setPreference(Utility.EMAIL, response.body().getData().getEmail());
                    } else {
                        otpLogin.helper.setPreference(Utility.EMAIL, "");
                    }

                    // Stored as text: null or false gives "false", so a missing flag reads as not
                    // blocked.
                    if (response.body().getData().getIsBlocked() != null && response.body().getData().getIsBlocked() == true) {
                        otpLogin.helper.setPreference(Utility.IS_BLOCKED, "true");
                    } else {
                        otpLogin.helper.setPreference(Utility.IS_BLOCKED, "false");
                    }

                    if (response.body().getData().getOrganisationName() != null) {
                        otpLogin.helper.setPreference(Utility.ORGANISATION_NAME, response.body().getData().getOrganisationName());
                    } else {
                        otpLogin.helper.setPreference(Utility.ORGANISATION_NAME, "");
                    }

                    // Same rule as the blocked flag: only a non-null true is stored as "true".
                    if (response.body().getData().getIsEmailVerified() != null && response.body().getData().getIsEmailVerified() == true) {
                        otpLogin.helper.setPreference(Utility.IS_EMAIL_VERIFIED, "true");
                    } else {
                        otpLogin.helper.setPreference(Utility.IS_EMAIL_VERIFIED, "false");
                    }

                    // Same true/false text encoding as the blocked and email-verified flags.
                    if (response.body().getData().getIsPhoneVerified() != null && response.body().getData().getIsPhoneVerified() == true) {
                        otpLogin.helper.setPreference(Utility.IS_PHONE_VERIFIED, "true");
                    } else {
                        otpLogin.helper.setPreference(Utility.IS_PHONE_VERIFIED, "false");
                    }

                    if (response.body().getData().getCountry() != null) {
                        otpLogin.helper.setPreference(Utility.COUNTRY, response.body().getData().getCountry());
                    } else {
                        otpLogin.helper.setPreference(Utility.COUNTRY, "");
                    }

                    if (response.body().getData().getState() != null) {
                        otpLogin.helper.setPreference(Utility.STATE, response.body().getData().getState());
                    } else {
                        otpLogin.helper.setPreference(Utility.STATE, "");
                    }

                    if (response.body().getData().getCity() != null) {
                        otpLogin.helper.setPreference(Utility.CITY, response.body().getData().getCity());
                    } else {
                        otpLogin.helper.setPreference(Utility.CITY, "");
                    }

                    if (response.body().getData().getPhoneCode() != null) {
                        otpLogin.helper.setPreference(Utility.PHONE_CODE, response.body().getData().getPhoneCode());
                    } else {
                        otpLogin.helper.setPreference(Utility.PHONE_CODE, "");
                    }

                    if (response.body().getData().getPhone() != null) {
                        otpLogin.helper.setPreference(Utility.PHONE, response.body().getData().getPhone());
                    } else {
                        otpLogin.helper.setPreference(Utility.PHONE, "");
                    }

                    if (response.body().getData().getDesignation() != null) {
                        otpLogin.helper.setPreference(Utility.DESIGNATION, response.body().getData().getDesignation());
                    } else {
                        otpLogin.helper.setPreference(Utility.DESIGNATION, "");
                    }

                    if (response.body().getData().getGender() != null) {
                        otpLogin.helper.setPreference(Utility.GENDER, response.body().getData().getGender());
                    } else {
                        otpLogin.helper.setPreference(Utility.GENDER, "");
                    }

                    // Thumb and original are checked separately, so one can be stored while the
                    // other is cleared.
                    if (response.body().getData().getProfilePictures() != null) {
                        // for ThumbImage
                        if (response.body().getData().getProfilePictures().getThumb() != null) {
                            otpLogin.helper.setPreference(Utility.PROFILE_THUMB_IMAGE, response.body().getData().getProfilePictures().getThumb());
                        } else {
                            otpLogin.helper.setPreference(Utility.PROFILE_THUMB_IMAGE, "");
                        }

                        // for original image
                        if (response.body().getData().getProfilePictures().getOrignal() != null) {
                            otpLogin.helper.setPreference(Utility.PROFILE_ORIGINAL, response.body().getData().getProfilePictures().getOrignal());
                        } else {
                            otpLogin.helper.setPreference(Utility.PROFILE_ORIGINAL, "");
                        }

                    } else {
                        // No picture object clears both keys.
                        otpLogin.helper.setPreference(Utility.PROFILE_THUMB_IMAGE, "");
                        otpLogin.helper.setPreference(Utility.PROFILE_ORIGINAL, "");
                    }

                    // for userId
                    if (response.body().getData().getUserId() != null) {
                        otpLogin.helper.setPreference(Utility.USER_ID, response.body().getData().getUserId());
                    } else {
                        otpLogin.helper.setPreference(Utility.USER_ID, "");
                    }

                    if (response.body().getData().getAbout() != null) {
                        otpLogin.helper.setPreference(Utility.ABOUT, response.body().getData().getAbout());
                    } else {
                        otpLogin.helper.setPreference(Utility.ABOUT, "");
                    }

                    if (response.body().getData().getLookingfor() != null) {
                        otpLogin.helper.setPreference(Utility.LOOKING_FOR, response.body().getData().getLookingfor());
                    } else {
                        otpLogin.helper.setPreference(Utility.LOOKING_FOR, "");
                    }

                    if (response.body().getData().getOffering() != null) {
                        otpLogin.helper.setPreference(Utility.OFFERING, response.body().getData().getOffering());
                    } else {
                        otpLogin.helper.setPreference(Utility.OFFERING, "");
                    }

                    if (response.body().getData().getIndustry() != null) {
                        otpLogin.helper.setPreference(Utility.INDUSTRY, response.body().getData().getIndustry());
                    } else {
                        otpLogin.helper.setPreference(Utility.INDUSTRY, "");
                    }

                    if (response.body().getData().getActivityLevel() != null) {
                        otpLogin.helper.setPreference(Utility.ACTIVITY_LEVEL, response.body().getData().getActivityLevel());
                    } else {
                        otpLogin.helper.setPreference(Utility.ACTIVITY_LEVEL, "");
                    }

                    // The access token is stored before the device-conflict check below, so it is
                    // already saved when that handling starts.
                    if (response.body().getData().getAccessToken() != null) {
                        otpLogin.helper.setPreference(Utility.ACCESS_TOKEN, response.body().getData().getAccessToken());
                    } else {
                        otpLogin.helper.setPreference(Utility.ACCESS_TOKEN, "");
                    }
                    // Cleared first, then set again on both branches below.
                    otpLogin.helper.setPreference(Utility.USER_ROLE, "");
                    // Only a non-empty role is kept, trimmed: " admin " is stored as "admin",
                    // while "   " passes the check and is stored as an empty string after trim.
                    if (response.body().getData().getUserRole() != null && !response.body().getData().getUserRole().equalsIgnoreCase("")) {
                        otpLogin.helper.setPreference(Utility.USER_ROLE, response.body().getData().getUserRole().trim());

                    } else {
                        otpLogin.helper.setPreference(Utility.USER_ROLE, "");
                    }

                    if (response.body().getData().getNext() != null) {
                        otpLogin.helper.setPreference(Utility.NEXT, response.body().getData().getNext());
                    } else {
                        otpLogin.helper.setPreference(Utility.NEXT, "");
                    }


                    // Matched case-insensitively, so "yes" also takes this branch.
                    if(response.body().getData().getMultupleDeviceLoggedIn()!=null && response.body().getData().getMultupleDeviceLoggedIn().equalsIgnoreCase("YES")){
                        // Must be set before the check at the bottom, which then skips the
                        // listener; OtpDeviceConflictCallback calls it once the conflict is
                        // resolved or fails.
                        otpLogin.multipleDeviceLoggedIn=true;
                        // The hand-off ends this method's part in the login: only the loading
                        // dialog is dismissed below.
                        otpLogin.helper.handleMultipleDeviceLogin(activity, context, new OtpDeviceConflictCallback(this));
                    } else {
                        // Set explicitly so the listener call at the bottom runs.
                        otpLogin.multipleDeviceLoggedIn=false;
                        // Order: mark logged in, complete login, then notify (at the bottom).
                        // OtpDeviceConflictCallback keeps the same order.
                        otpLogin.helper.putBoolean(Utility.IS_LOGGED_IN, true);
                        // Runs before the dialog is dismissed and before the listener is called
                        // below.
                        otpLogin.helper.completeLogin(activity);
                    }

                } else {
                    // Non-200 statuses go to handleApiError; the listener still receives the
                    // status at the bottom.
                    otpLogin.helper.handleApiError(activity, context, response.body().getStatus(), response.body().getMessage());
                }

                // Logged for every reply that carries a status, whichever branch ran.
                System.out.println("Something with login otp status - " + response.body().getStatus());
            }
        }

        // Runs after the preferences are written and any direct login completion has finished.
        try {
            if (loading.isShowing())
                loading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a device conflict the listener is notified from OtpDeviceConflictCallback instead
        if(!otpLogin.multipleDeviceLoggedIn) {
            // Receives the status and message as stored on OtpLogin, which may still be the empty
            // starting values when the reply had no body or status.
            listener.onComplete(otpLogin.status, otpLogin.message);
        }
    }

}
