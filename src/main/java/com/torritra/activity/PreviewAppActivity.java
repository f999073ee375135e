/*
 * Fetches the event state through StateCallManager under "event_state", either at once when an
 * event id is already stored or after the user submits one in the id form. StateCallManager
 * answers through this activity's ApiCallback2 methods. onSuccess accepts only a status of "200"
 * that comes with data, stores it through keepState, then replaces itself with
 * MainActivityWithSidePanel. Any other answer goes to onError, which hides the spinner and shows a
 * message. keepState is static and takes the helper as a parameter, so it needs no instance of
 * this activity.
 */
package com.torritra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.torritra.api.ApiCallback2;
import com.torritra.api.StateCallManager;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.AppThemeGeneralSettings;
import com.torritra.models.statecall.AttendeeProfile;
import com.torritra.models.statecall.AwsSettings;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;

/**
 * The launcher: fetches the state of the event the settings name, or, when none is stored (first
 * start, change of event), of the event whose id the user gives (the app's own event offered first),
 * keeps it in Realm and the event's settings in the preferences, then opens the main screen. A
 * failed fetch shows its message.
 */
public class PreviewAppActivity extends AppCompatActivity implements ApiCallback2 {

    /**
     * Created in onCreate before any request is sent; both callbacks use it for preferences and
     * snackbars.
     */
    private GeneralHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_app);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        // An empty stored EVENT_ID means no event is chosen yet, so the spinner is hidden and the
        // id form is shown instead of fetching.
        if (helper.getPreference(Utility.EVENT_ID).isEmpty()) {
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            findViewById(R.id.linearEventId).setVisibility(View.VISIBLE);
            EditText eventId = findViewById(R.id.etEventId);
            eventId.setText(R.string.event_id);
            // Each click shows the spinner again and sends a new request with the typed id; the
            // spinner stays until onSuccess or onError answers.
            findViewById(R.id.btnOpenEvent).setOnClickListener(v -> {
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                BodyParameterClass body = new BodyParameterClass(helper);
                // Assigned after construction, so the typed and trimmed id replaces any event id
                // the constructor took from the helper.
                body.event_id = eventId.getText().toString().trim();
                new StateCallManager(getApplicationContext()).fetchState("event_state", body, this);
            });
            // Returning here stops the automatic fetch below from running with the empty id.
            return;
        }
        // With a stored id, the body is sent exactly as the constructor built it from the helper.
        new StateCallManager(getApplicationContext()).fetchState("event_state", new BodyParameterClass(helper), this);
    }

    @Override
    public void onSuccess(StateCallResponse response) {
        // The status is compared as the string "200". A missing data block also counts as failure,
        // because keepState and the main screen both read it; onError then receives the server's
        // message, which may be null.
        if (!"200".equals(response.getStatus()) || response.getData() == null) {
            onError(response.getMessage());
            return;
        }
        // The state must be stored before the main screen starts, since MainActivityWithSidePanel
        // reads it from Realm in onCreate; finish removes the launcher from the back stack.
        keepState(helper, response);
        startActivity(new Intent(this, MainActivityWithSidePanel.class));
        finish();
    }

    /** Keeps a state answer: the state in Realm, the event's settings in the preferences. */
    static void keepState(GeneralHelper helper, StateCallResponse response) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Older StateCallResponse rows are deleted in the same transaction as the insert, so a
            // findFirst elsewhere can only return this answer. The finally block closes the
            // instance even when a step throws.
            realm.beginTransaction();
            realm.where(StateCallResponse.class).findAll().deleteAllFromRealm();
            realm.copyToRealmOrUpdate(response);
            realm.commitTransaction();
        } finally {
            realm.close();
        }

        // Preferences are written only after the Realm commit, so a Realm failure throws before
        // any preference changes.
        helper.setPreference("event_last_updated_at", response.getEventLastUpdatedAt());
        helper.setPreference(Utility.EVENT_ID, response.getData().getEventId());
        helper.setPreference(Utility.ORGANISER_ID, "" + response.getData().getOrganiserId());
        // Each settings block is optional; when one is absent, the keys it would set keep the
        // previous event's values.
        AppThemeGeneralSettings settings = response.getData().getAppThemeGeneralSettings();
        if (settings != null) {
            helper.setPreference(Utility.THEME_COLOR, settings.getThemeColor());
            helper.setPreference(Utility.CHANGE_EVENT_ENABLED, settings.getChangeEventEnabled());
            helper.setPreference(Utility.STATUS_BAR_COLOR, settings.getStatusBarColor());
            helper.setPreference(Utility.DATE_FORMAT_KEY, settings.getDateFormat());
            helper.setPreference("side_pannel_bg_color", settings.getSidePannelBgColor());
            helper.setPreference("logo_pannel_bg_color", settings.getLogoPannelBgColor());
            helper.setPreference("navigation_icon_color", settings.getNavigationIconColor());
            helper.setPreference(Utility.THEME_TEXT_COLOR, settings.getThemeTextColor());
            helper.setPreference(Utility.SHOW_POWERED_BY, settings.getShowPoweredBy());
            helper.setPreference(Utility.POWERED_BY_LOGO_URL, settings.getPoweredByLogoUrl());
            helper.setPreference("powered_by_logo_color", settings.getPoweredByLogoColor());
        }
        AttendeeProfile attendee = response.getData().getAttendeeProfile();
        if (attendee != null) {
            helper.setPreference("attendee_is_note_list_show", attendee.getIsNoteListShow());
            helper.setPreference("attendee_is_chat_show", attendee.getIsChatShow());
            helper.setPreference("attendee_is_meeting_show", attendee.getIsMeetingShow());
            helper.setPreference("attendee_is_business_card_show", attendee.getIsBusinessCardShow());
            helper.setPreference("attendee_is_bookmark_show", attendee.getIsBookmarkShow());
        }
        AwsSettings storage = response.getData().getAwsSettings();
        if (storage != null) {
            helper.setPreference(Utility.KEY_FILES_FOLDER, storage.getFilesFolder());
            helper.setPreference(Utility.PROFILE_PATH_KEY, storage.getProfilePath());
        }
        // Stored as a boolean that is true only for "YES" in any letter case; any other value,
        // null included, gives false.
        helper.putBoolean(Utility.SOCKET_ENABLED, "YES".equalsIgnoreCase(response.getData().getUseSocketInLoungeAndRoom()));
        helper.setPreference(Utility.IS_OTP_LOGIN, response.getData().getIsOtpLogin());
        helper.setPreference(Utility.OTP_TYPE, response.getData().getOtpType());
        helper.setPreference(Utility.OTP_ID_TYPE, response.getData().getOtpIdType());
        helper.setPreference(Utility.ASK_ANONYMOUSLY, response.getData().getAskQuestion());
        // Records only whether a gdpr block exists ("1" or "0"); PrivacyAcivity reads the options
        // themselves from Realm.
        helper.setPreference(Utility.GDPR_ENABLED, response.getData().getGdpr() != null ? "1" : "0");
        // When the answer has no short code, base_language_code keeps its earlier value.
        if (response.getData().getBase_language_short_code() != null) {
            helper.setPreference("base_language_code", response.getData().getBase_language_short_code());
        }
    }

    @Override
    public void onError(String message) {
        // A null or blank message falls back to the internet_err text.
        findViewById(R.id.progressBar).setVisibility(android.view.View.GONE);
        helper.showSnackbar(findViewById(android.R.id.content), message == null || message.trim().isEmpty()
                ? getString(R.string.internet_err) : message);
    }
}
