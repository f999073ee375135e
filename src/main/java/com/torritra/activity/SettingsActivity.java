/*
 * Shows the settings screen: a main panel and a notification panel inside one layout, toggled in
 * place with the toolbar title changed to match, plus rows that open other screens. onCreate reads
 * cached event state from Realm to decide whether the language and privacy rows appear, and a
 * login-type preference to decide on the password and deactivate rows. Logout starts from the
 * logout row or from onNotice, reached through the static instance; both empty the device token
 * and call logoutUser. A 200 reply cancels notifications, emits "disconnect_user" on the shared
 * chat socket, clears stored user data, signs out of Facebook and restarts at LoginActivity.
 */
package com.torritra.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.FacebookSdk;
import com.google.firebase.iid.FirebaseInstanceId;
import com.torritra.api.EventActionRepository;
import com.torritra.api.ApiCallback;
import com.torritra.application.ChatApplication;
import com.torritra.callback.NoticeCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LoadingDialog;
import com.torritra.helper.LocaleHelper;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.helper.WrapContentLinearLayoutManager;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.Gdpr;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NoticeCallback lets other code deliver a confirmation answer to this screen through the static
 * instance.
 */
public class SettingsActivity extends AppCompatActivity implements NoticeCallback {
    private RecyclerView settingsRecyclerView;
    private WrapContentLinearLayoutManager layoutManager;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Typeface typeface;
    private String themeColor, statusBarColor;
    private GeneralHelper generalHelper;
    private LinearLayout notificationLayout, languageLayout, deactivateAccountLayout, resetPasswordLayout, pushNotificationLayout, smsNotificationLayout, emailNotificationLayout, logoutLayout, privacyLayout, settingsMainLayout, notificationMainLayout;
    private View languageView, resetPasswordView, privacyPolicyView;
    private TextView pushNotificationText, smsNotificationText, emailNotificationText, logoutText, privacyText;
    private String cameFrom = "";
    private boolean hasMultipleLanguages = false;
    private LoadingDialog progressDialog = null;
    private EventActionRepository apiService;
    /**
     * Assigned in onCreate and not reset anywhere in this class, so it refers to the most recently
     * created SettingsActivity.
     */
    public static NoticeCallback instance = null;
    /**
     * The application-wide socket from ChatApplication; this screen only emits on it and
     * disconnects it.
     */
    private Socket chatSocket;


    /**
     * Each call reads the preferences at that moment, so the payload carries whatever session data
     * is still stored when it runs.
     */
    public Emitter.Listener socketDisconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", generalHelper.getPreference(Utility.EVENT_ID));
                jsonObject.put("organiser_id", generalHelper.getPreference(Utility.ORGANISER_ID));
                jsonObject.put("api_key", generalHelper.getPreference(Utility.API_KEY));
                jsonObject.put("access_token", generalHelper.getPreference(Utility.ACCESS_TOKEN));
                jsonObject.put("device_token", generalHelper.getPreference(Utility.DEVICE_TOKEN));
                jsonObject.put("device_type", Utility.DEVICE_TYPE);
                // The key strings, trailing spaces included, are sent exactly as written, so
                // editing them changes what the server receives.
                jsonObject.put("device_name ", generalHelper.getPreference(Utility.DEVICE_NAME));
                jsonObject.put("app_version ", generalHelper.getPreference(Utility.APP_VERSION));
                jsonObject.put("ip", generalHelper.getPreference(Utility.IP));
                jsonObject.put("lat", generalHelper.getPreference(Utility.LAT));
                jsonObject.put("lng", generalHelper.getPreference(Utility.LNG));
                jsonObject.put("current_time_stamp ", String.valueOf(generalHelper.getCurrentTimeMillis()));
            } catch (JSONException e1) {
                // A failed put is only printed; the object filled so far is still emitted.
                e1.printStackTrace();
            }
            System.out.println("Something with socket emit -- disconnect_user");
            chatSocket.emit("disconnect_user", jsonObject);
            System.out.println("Something with socket disconnected Chat Application");
        }
    };

    /**
     * This activity's resources resolve through the context LocaleHelper returns, so strings
     * follow the chosen app language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    public void onNotice(String answer) {
        // Only "YES" in any case logs out; any other answer does nothing. The steps match the
        // logout row's click listener.
        if (answer.equalsIgnoreCase("YES")) {
            if (NetworkUtils.isNetworkAvailable(SettingsActivity.this)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Emptied on a background thread; the main thread goes on with logout
                        // without waiting for this write.
                        generalHelper.setPreference(Utility.DEVICE_TOKEN, "");
                    }
                }).start();
                // The returned token is discarded.
                FirebaseInstanceId.getInstance().getToken();
            }
            // Called even when offline; logoutUser then only shows the no-internet snackbar.
            logoutUser();
        }
    }

    private void logoutUser() {
        // Offline, nothing is cleared and the user stays logged in, seeing only a snackbar.
        if (NetworkUtils.isNetworkAvailable(SettingsActivity.this)) {

            // No dialog is created while the activity is finishing, so progressDialog can stay
            // null and both dismiss blocks check for that.
            if (!isFinishing()) {
                progressDialog = new LoadingDialog(SettingsActivity.this, false);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            final BodyParameterClass bpc = new BodyParameterClass(generalHelper);

            apiService.reloadEventData(this, "logout_user", bpc, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse mainResponse) {

                    // Only status 200 logs out locally; any other status shows the server message
                    // and leaves stored data untouched.
                    if (mainResponse.getStatus() == 200) {
                        NotificationManager notificationManager = (NotificationManager) getApplicationContext().
                                getSystemService(Context.NOTIFICATION_SERVICE);
                        // getSystemService can return null; the cancel is skipped only in that
                        // case.
                        if (notificationManager != null)
                            notificationManager.cancelAll();

                        // The first child of the content root serves as the snackbar's parent
                        // view.
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showSnackbar(viewGroup, mainResponse.getMessage());

                        // The server is told while the socket is still connected and before the
                        // session fields are cleared.
                        socketDisconnectListener.call();

                        // Static logout hook on LoginActivity, called with the application context
                        // before stored data is cleared.
                        LoginActivity.onUserLoggedOut(getApplicationContext());

                        // Besides clearing preferences, this finishes the task's activities and
                        // starts LoginActivity, so the lines after it run while this activity is
                        // finishing.
                        clearUserData();

                        // Runs after clearUserData has already finished the task and started
                        // LoginActivity. What the listeners emit once the socket has disconnected
                        // is never sent.
                        chatSocket.on("disconnect", socketDisconnectListener);
                        chatSocket.off("disconnect", socketDisconnectListener);
                        // This disconnects the socket held by ChatApplication, the same object
                        // every other screen gets from getSocketClient.
                        chatSocket.disconnect();
                    } else {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showSnackbar(viewGroup, mainResponse.getMessage());
                    }

                    // Runs after both status branches; an exception while dismissing is printed
                    // and swallowed instead of propagating out of the callback.
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // On a failed request only the dialog closes; no message is shown and stored data
                // is kept.
                @Override
                public void onError(String message) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showSnackbar(viewGroup, getResources().getString(R.string.internet_err));
        }
    }

    /**
     * Resets each stored user field to "" or "false" and sets the logged-in and profile-skipped
     * booleans to false. DEVICE_TOKEN is not in this list; both logout paths empty it before
     * logoutUser runs.
     */
    private void clearUserData() {
        generalHelper.clearUserSession();
        generalHelper.setPreference(Utility.USER_ID, "");
        generalHelper.setPreference(Utility.FIRST_NAME, "");
        generalHelper.setPreference(Utility.LAST_NAME, "");
        generalHelper.setPreference(Utility.EMAIL, "");
        generalHelper.setPreference(Utility.IS_PROFILE_UPDATED, "false");
        generalHelper.setPreference(Utility.PROFILE_ORIGINAL, "");
        generalHelper.putBoolean(Utility.IS_LOGGED_IN, false);
        generalHelper.setPreference(Utility.IS_EMAIL_VERIFIED, "false");
        generalHelper.setPreference(Utility.DESIGNATION, "");
        generalHelper.setPreference(Utility.ORGANISATION_NAME, "");
        generalHelper.setPreference(Utility.PHONE, "");
        generalHelper.setPreference(Utility.COUNTRY, "");
        generalHelper.setPreference(Utility.CITY, "");
        generalHelper.setPreference(Utility.ABOUT, "");
        generalHelper.setPreference(Utility.USER_WEBSITE, "");
        generalHelper.setPreference(Utility.USER_LINKEDIN, "");
        generalHelper.setPreference(Utility.USER_TWITTER, "");
        generalHelper.setPreference(Utility.USER_PROFILE_DATA, "");
        generalHelper.setPreference(Utility.USER_FACEBOOK, "");
        generalHelper.setPreference(Utility.USER_INSTAGRAM, "");
        generalHelper.setPreference(Utility.GENDER, "");
        generalHelper.setPreference(Utility.USER_LANGUAGE, "");
        generalHelper.setPreference(Utility.USER_TAGS, "");
        generalHelper.setPreference(Utility.ACCESS_TOKEN, "");
        generalHelper.setPreference(Utility.LOGIN_TYPE, "");
        generalHelper.putBoolean(Utility.IS_PROFILE_SKIPPED, false);
        generalHelper.setPreference("offering_ids", "");
        generalHelper.setPreference("looking_for_ids", "");
        generalHelper.setPreference("industry_editprofile_ids", "");
        generalHelper.setPreference(Utility.USER_TIMEZONE, "");

        // The SDK is initialised before the current token is read, so the check below sees any
        // stored Facebook login.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        // Revocation runs only with a current token and a network; otherwise the Facebook session
        // is left as it is.
        if (AccessToken.getCurrentAccessToken() != null) {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                try {
                    // Revoke the Facebook permissions, then log out of Facebook
                    new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse graphResponse) {
                            // Called when the DELETE request completes, whatever its result, so
                            // the local Facebook logout happens even when revoking fails.
                            LoginManager.getInstance().logOut();
                            Log.e("LoginSocial", "Logout from facebook !");
                        }
                    }).executeAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // finishAffinity closes this activity and those below it in the task, and LoginActivity is
        // then started as the next screen.
        finishAffinity();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Opened from notification settings, back leaves at once, because onCreate opened the
     * notification panel itself. Otherwise an open notification panel returns to the main panel
     * and title, and only the main panel falls through to normal back.
     */
    @Override
    public void onBackPressed() {
        if (cameFrom.equalsIgnoreCase("NotificationSettings")) {
            super.onBackPressed();
        } else if (notificationMainLayout.getVisibility() == View.VISIBLE) {
            notificationMainLayout.setVisibility(View.GONE);
            settingsMainLayout.setVisibility(View.VISIBLE);
            toolbarTitle.setText(getResources().getString(R.string.settings));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first because setupActivity and every preference read below go through it.
        generalHelper = new GeneralHelper(this);
        generalHelper.setupActivity(this, this);
        setContentView(R.layout.activity_settings);
        apiService = EventActionRepository.getInstance(this);
        // Both preferences must hold colour strings Color.parseColor accepts, such as "#RRGGBB";
        // any other value throws IllegalArgumentException where it is parsed below.
        themeColor = generalHelper.getPreference(Utility.THEME_COLOR);
        statusBarColor = generalHelper.getPreference(Utility.STATUS_BAR_COLOR);
        typeface = generalHelper.getTypeface(Utility.FONT_REGULAR);
        instance = this;

        ChatApplication chatApplication = (ChatApplication) getApplication();
        chatSocket = chatApplication.getSocketClient();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.parseColor(statusBarColor));
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        Bundle bundle = getIntent().getExtras();
        // The extra key is "camefrom" in lower case; the only value this class acts on is
        // "NotificationSettings", compared ignoring case.
        if (bundle != null && bundle.get("camefrom") != null) {
            cameFrom = bundle.getString("camefrom");
        }

        toolbar = findViewById(R.id.toolbar_filter);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.settings));
        toolbarTitle.setTypeface(typeface);
        toolbar.setBackgroundColor(Color.parseColor(themeColor));
        // The toolbar must be the support action bar before the getSupportActionBar calls below,
        // which would otherwise return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(themeColor));
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Mirrors onBackPressed, except that leaving goes through finish with the slide_close exit
        // animation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cameFrom.equalsIgnoreCase("NotificationSettings")) {
                    finish();
                    overridePendingTransition(0, R.anim.slide_close);
                } else if (notificationMainLayout.getVisibility() == View.VISIBLE) {
                    notificationMainLayout.setVisibility(View.GONE);
                    settingsMainLayout.setVisibility(View.VISIBLE);
                    toolbarTitle.setText(getResources().getString(R.string.settings));
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.slide_close);
                }
            }
        });

        settingsRecyclerView = findViewById(R.id.rvSettings);
        layoutManager = new WrapContentLinearLayoutManager(getApplicationContext());
        settingsRecyclerView.setLayoutManager(layoutManager);

        notificationMainLayout = findViewById(R.id.linNotificationMain);
        settingsMainLayout = findViewById(R.id.linSettingsMain);
        deactivateAccountLayout = findViewById(R.id.linDeactivateAccount);
        resetPasswordLayout = findViewById(R.id.linResetPassword);
        notificationLayout = findViewById(R.id.linNotification);
        languageLayout = findViewById(R.id.linLanguage);
        languageView = findViewById(R.id.viewLanguage);
        pushNotificationLayout = findViewById(R.id.linPushNotification);
        logoutLayout = findViewById(R.id.linLogout);
        smsNotificationText = findViewById(R.id.tvSmsNotification);
        pushNotificationText = findViewById(R.id.tvPushNotification);
        smsNotificationLayout = findViewById(R.id.linSmsNotification);
        emailNotificationLayout = findViewById(R.id.linEmailNotification);
        emailNotificationText = findViewById(R.id.tvEmailNotification);
        logoutText = findViewById(R.id.tvLogout);
        privacyLayout = findViewById(R.id.linPrivacy);
        privacyText = findViewById(R.id.tvPrivacy);
        resetPasswordView = findViewById(R.id.viewResetPassword);
        privacyPolicyView = findViewById(R.id.viewPrivacyPolicy);

        StateCallResponse stateCallResponse = null;
        // copyFromRealm detaches the first stored StateCallResponse so it stays readable after
        // realm.close below.
        Realm realm = Realm.getDefaultInstance();
        StateCallResponse stateCallResponse1 = realm.where(StateCallResponse.class).findFirst();
        if (stateCallResponse1 != null) {
            stateCallResponse = realm.copyFromRealm(stateCallResponse1);
        }
        realm.close();

        // An empty StateCallResponse is used when nothing is cached, so later getData calls have
        // an object to read. The language row appears only with more than one event language: two
        // languages show it, one or none hide it.
        if (stateCallResponse == null) {
            stateCallResponse = new StateCallResponse();
            hasMultipleLanguages = false;
        } else if (stateCallResponse.getData() != null && stateCallResponse.getData().getEventLanguage() != null && stateCallResponse.getData().getEventLanguage().size() > 1) {
            hasMultipleLanguages = true;
        } else {
            hasMultipleLanguages = false;
        }

        if (hasMultipleLanguages) {
            languageLayout.setVisibility(View.VISIBLE);
            languageView.setVisibility(View.VISIBLE);
        } else {
            languageLayout.setVisibility(View.GONE);
            languageView.setVisibility(View.GONE);
        }

        // The privacy row can appear only when GDPR_ENABLED is exactly "1" and cached GDPR data
        // exists; otherwise it is hidden.
        if (generalHelper.getPreference(Utility.GDPR_ENABLED).equals("1") && stateCallResponse.getData() != null && stateCallResponse.getData().getGdpr() != null && stateCallResponse.getData().getGdpr() != null) {
            Gdpr gdpr = stateCallResponse.getData().getGdpr();

            if (gdpr != null) {
                // Privacy is hidden only when every GDPR option is "0"
                if (gdpr.getIs_opt_out_attendee() != null && gdpr.getIs_opt_out_attendee().equalsIgnoreCase("0")
                        &&
                        (gdpr.getIsOptOutChat() != null && gdpr.getIsOptOutChat().equalsIgnoreCase("0"))
                        &&
                        (gdpr.getIsOptOutMeeting() != null && gdpr.getIsOptOutMeeting().equalsIgnoreCase("0"))
                        &&
                        (gdpr.getIsShowLegal() != null && gdpr.getIsShowLegal().equalsIgnoreCase("0"))
                        &&
                        (gdpr.getIsAttendeeCanRequestDeleteData() != null && gdpr.getIsAttendeeCanRequestDeleteData().equalsIgnoreCase("0"))
                        &&
                        (gdpr.getIsShowContactInfo() != null && gdpr.getIsShowContactInfo().equalsIgnoreCase("0"))
                ) {

                    privacyLayout.setVisibility(View.GONE);
                    privacyPolicyView.setVisibility(View.GONE);

                } else {
                    // Example: chat opt-out "1" with the other five options "0" shows the row, and
                    // a null option also counts as not "0" and shows it.
                    privacyLayout.setVisibility(View.VISIBLE);
                    privacyPolicyView.setVisibility(View.VISIBLE);
                }


            } else {
                privacyLayout.setVisibility(View.GONE);
                privacyPolicyView.setVisibility(View.GONE);
            }
        } else {
            privacyLayout.setVisibility(View.GONE);
            privacyPolicyView.setVisibility(View.GONE);
        }

        // Only the main panel is set visible here; the notification panel's starting visibility
        // comes from the layout.
        settingsMainLayout.setVisibility(View.VISIBLE);

        // Same token reset and logout as onNotice with "YES", without any confirmation step.
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(SettingsActivity.this)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            generalHelper.setPreference(Utility.DEVICE_TOKEN, "");
                        }
                    }).start();
                    FirebaseInstanceId.getInstance().getToken();
                }
                logoutUser();
            }
        });


        deactivateAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), DeactivateAccountActivity.class);
                startActivity(intent);
            }
        });

        resetPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ResetPasswordActivity.class);
                startActivity(intent);
            }
        });

        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationMainLayout.setVisibility(View.VISIBLE);
                settingsMainLayout.setVisibility(View.GONE);
                toolbarTitle.setText(getResources().getString(R.string.notifications));
            }
        });

        // The extra from=Settings tells the language chooser which screen opened it.
        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ChooseLanguageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("from", "Settings");
                startActivity(intent);
            }
        });

        // The three notification rows open the same activity; only the cameFrom extra separates
        // push, SMS and email.
        pushNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PushNotificationsActivity.class);
                intent.putExtra("cameFrom", "pushnotification");
                startActivity(intent);
            }
        });

        smsNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PushNotificationsActivity.class);
                intent.putExtra("cameFrom", "smsnotification");
                startActivity(intent);
            }
        });

        emailNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PushNotificationsActivity.class);
                intent.putExtra("cameFrom", "emailnotification");
                startActivity(intent);
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PrivacyAcivity.class);
                startActivity(intent);
            }
        });

        // Password reset and deactivation show only when IS_SOCIAL_LOGIN is "NO" in any case;
        // every other value hides them.
        if (generalHelper.getPreference(Utility.IS_SOCIAL_LOGIN).equalsIgnoreCase("NO")) {
            resetPasswordLayout.setVisibility(View.VISIBLE);
            deactivateAccountLayout.setVisibility(View.VISIBLE);
            resetPasswordView.setVisibility(View.VISIBLE);

        } else {
            deactivateAccountLayout.setVisibility(View.GONE);
            resetPasswordLayout.setVisibility(View.GONE);
            resetPasswordView.setVisibility(View.GONE);
        }



        // Must come after the click listeners are set, because performClick runs the notification
        // row's listener to open that panel and retitle the toolbar.
        if (cameFrom.equalsIgnoreCase("NotificationSettings")) {
            notificationLayout.performClick();
        }

        updateIconTint();
    }

    /**
     * The locale and the white up arrow are applied again each time the screen comes back to the
     * front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocaleHelper.applyLocale(this);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    /**
     * getCompoundDrawables returns four slots (left, top, right, bottom) for each view, so one
     * index serves all three arrays. Empty slots are null and skipped, and every drawable present
     * is tinted with themeColor.
     */
    public void updateIconTint() {
        Drawable[] drawables1 = pushNotificationText.getCompoundDrawables();
        Drawable[] drawables2 = smsNotificationText.getCompoundDrawables();
        Drawable[] drawables3 = emailNotificationText.getCompoundDrawables();

        for (int i = 0; i < drawables1.length; i++) {
            if (drawables1[i] != null) {
                drawables1[i].setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC_IN);
            }

            if (drawables2[i] != null) {
                drawables2[i].setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC_IN);
            }

            if (drawables3[i] != null) {
                drawables3[i].setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
