/*
 * Runs a two-step code login and then returns the user to the screen they came from. sendCode
 * posts the trimmed login id, as email when it contains "@" and as otp_id otherwise. logIn uses
 * the same test to send the id and the code to EmailOtpLogin or OtpLogin. An e-mail login stores
 * its profile and the logged-in flag here, while a mobile login is accepted once the helper
 * already reports the user logged in. returnToCaller then either restarts at PreviewAppActivity or
 * fetches the event state again before finishing.
 */
package com.torritra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torritra.api.ApiCallback;
import com.torritra.api.ApiCallback2;
import com.torritra.api.EmailOtpLogin;
import com.torritra.api.EventActionRepository;
import com.torritra.api.OtpLogin;
import com.torritra.api.StateCallManager;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.loginAndSignup.Data;
import com.torritra.models.loginAndSignup.LoginAndSignupResponse;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

/**
 * Logs in with a one-time code: the user names a mobile number or an e-mail address, the server
 * sends a code to it (send_otp), and the code logs in through OtpLogin or EmailOtpLogin. The extra
 * "camefrom" names the screen that sent the user here; a login returns there, and without one
 * (after a logout) the app starts again at its launcher.
 */
public class LoginActivity extends AppCompatActivity {
    private GeneralHelper helper;
    private EditText loginIdText, codeText;
    /**
     * Stays empty when no caller is named, and returnToCaller treats empty as "restart the app".
     */
    private String cameFrom = "";

    /** The user logged out: server calls begun for that user do not answer into the next session. */
    public static void onUserLoggedOut(Context context) {
        EventActionRepository repository = EventActionRepository.getInstance(context);
        // Calls in flight are cancelled first, and only then are the bookmark and comment call
        // records set up afresh.
        repository.cancelPendingCalls();
        repository.initBookmarkCalls();
        repository.initCommentCalls();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_login);

        Bundle bundle = getIntent().getExtras();
        // Both checks are needed: getExtras is null when the intent has no extras, and a missing
        // key yields null.
        if (bundle != null && bundle.getString("camefrom") != null) {
            cameFrom = bundle.getString("camefrom");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.login);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loginIdText = findViewById(R.id.etLoginId);
        codeText = findViewById(R.id.etOtp);
        findViewById(R.id.btnSendCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logIn();
            }
        });
    }

    private String loginId() {
        // Trimmed on every read, so surrounding spaces never reach the server or the "@" test.
        return loginIdText.getText().toString().trim();
    }

    private boolean isEmail() {
        // Any text containing "@" counts as an e-mail, with no further format check; e.g. "a@b" is
        // sent as email and "12345" as otp_id.
        return loginId().contains("@");
    }

    private void showMessage(String message) {
        // Anchored to the root view of this screen's layout, the first child of
        // android.R.id.content.
        helper.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), message);
    }

    private void sendCode() {
        // An empty id shows the hint text as a message, and nothing is sent.
        if (loginId().isEmpty()) {
            showMessage(getString(R.string.login_id_hint));
            return;
        }
        BodyParameterClass body = new BodyParameterClass(helper);
        if (isEmail()) {
            body.email = loginId();
        } else {
            body.otp_id = loginId();
        }
        // The id type comes from stored preferences, not from the "@" test above.
        body.otp_id_type = helper.getPreference(Utility.OTP_ID_TYPE);
        EventActionRepository.getInstance(this).loadEventData(this, "send_otp", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                // The server's message is shown whatever the status; only a 200 moves focus to the
                // code field.
                showMessage(response.getMessage());
                if (response.getStatus() == 200) {
                    codeText.requestFocus();
                }
            }

            @Override
            public void onError(String message) {
                showMessage(getString(R.string.internet_err));
            }
        });
    }

    private void logIn() {
        String code = codeText.getText().toString().trim();
        // Both fields must be filled; if either is empty, the code hint is shown and nothing is
        // sent.
        if (loginId().isEmpty() || code.isEmpty()) {
            showMessage(getString(R.string.otp_hint));
            return;
        }
        if (isEmail()) {
            new EmailOtpLogin(this, getApplicationContext(), loginId(), code, new EmailOtpLogin.EmailOtpLoginListener() {
                @Override
                public void onComplete(String status, String message, LoginAndSignupResponse loginData) {
                    // Only status "200" with profile data counts; any other outcome leaves the
                    // user on this screen, and this listener shows nothing.
                    if ("200".equals(status) && loginData != null && loginData.getData() != null) {
                        saveProfile(loginData.getData());
                        // The profile is stored first, then the logged-in flag is set, then
                        // completeLogin runs, all before the screen is left.
                        helper.putBoolean(Utility.IS_LOGGED_IN, true);
                        helper.completeLogin(LoginActivity.this);
                        returnToCaller();
                    }
                }
            });
        } else {
            new OtpLogin(this, getApplicationContext(), loginId(), code, new OtpLogin.OtpLoginListener() {
                @Override
                public void onComplete(String status, String message) {
                    // The mobile path stores nothing here; it relies on the helper's logged-in
                    // state already being set when this listener runs.
                    if ("200".equals(status) && helper.isLoggedIn()) {
                        returnToCaller();
                    }
                }
            });
        }
    }

    /** The profile an e-mail login answers (OtpLoginCallback stores the mobile login's itself). */
    private void saveProfile(Data data) {
        helper.setPreference(Utility.ID, orEmpty(data.getId()));
        helper.setPreference(Utility.USER_ID, orEmpty(data.getUserId()));
        helper.setPreference(Utility.FIRST_NAME, orEmpty(data.getFirstName()));
        helper.setPreference(Utility.LAST_NAME, orEmpty(data.getLastName()));
        helper.setPreference(Utility.EMAIL, orEmpty(data.getEmail()));
        helper.setPreference(Utility.PHONE_CODE, orEmpty(data.getPhoneCode()));
        helper.setPreference(Utility.PHONE, orEmpty(data.getPhone()));
        helper.setPreference(Utility.DESIGNATION, orEmpty(data.getDesignation()));
        helper.setPreference(Utility.ORGANISATION_NAME, orEmpty(data.getOrganisationName()));
        // Only the role is trimmed, so spaces around it are not stored.
        helper.setPreference(Utility.USER_ROLE, orEmpty(data.getUserRole()).trim());
        helper.setPreference(Utility.ABOUT, orEmpty(data.getAbout()));
        helper.setPreference(Utility.LOOKING_FOR, orEmpty(data.getLookingfor()));
        helper.setPreference(Utility.OFFERING, orEmpty(data.getOffering()));
        helper.setPreference(Utility.INDUSTRY, orEmpty(data.getIndustry()));
        // A null pictures object stores empty strings for both image preferences instead of
        // reading through null.
        boolean hasPictures = data.getProfilePictures() != null;
        helper.setPreference(Utility.PROFILE_THUMB_IMAGE, hasPictures ? orEmpty(data.getProfilePictures().getThumb()) : "");
        helper.setPreference(Utility.PROFILE_ORIGINAL, hasPictures ? orEmpty(data.getProfilePictures().getOrignal()) : "");
    }

    /**
     * Every profile value stored above is non-null, so whatever reads these preferences gets ""
     * rather than null.
     */
    private static String orEmpty(String value) {
        return value != null ? value : "";
    }

    /**
     * Without a caller the launcher starts again. Otherwise the main screen under the caller shows
     * the event as the logged-out user saw it: the state is fetched again for the user and kept,
     * and the side menu and the section shown drawn again, before the caller is shown.
     */
    private void returnToCaller() {
        // No caller: PreviewAppActivity starts in a new task that replaces every activity of the
        // current one, and this screen finishes.
        if (cameFrom.isEmpty()) {
            Intent intent = new Intent(this, PreviewAppActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        // The state is fetched with a fresh body built for the user who just logged in.
        new StateCallManager(getApplicationContext()).fetchState("event_state", new BodyParameterClass(helper), new ApiCallback2() {
            @Override
            public void onSuccess(StateCallResponse response) {
                // Status is compared as the string "200"; any other status, or missing data, skips
                // storing and notifying but still finishes.
                if ("200".equals(response.getStatus()) && response.getData() != null) {
                    PreviewAppActivity.keepState(helper, response);
                    // The main screen's static callback is notified only when it is set.
                    if (MainActivityWithSidePanel.statusCallback != null) {
                        MainActivityWithSidePanel.statusCallback.notifyStatus(true, "login");
                    }
                }
                // Finishes after success or failure alike (onError below too), so the user always
                // comes back to the caller.
                finish();
            }

            @Override
            public void onError(String message) {
                finish();
            }
        });
    }
}
