/*
 * Builds one switch per GDPR field. Whether a switch is offered comes from the stored state, and
 * its position comes from the preferences. All switches share one listener, so any change sends
 * all four values in a single update_privacy_setting request. On status 200 all four are written
 * back to the preferences, and the server's message is shown in either case. The order of FIELDS,
 * the ids array and the indexes in saveChoices must stay aligned.
 */
package com.torritra.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.Gdpr;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;

/**
 * The user's privacy choices among the event's GDPR options (from the stored event state): each
 * option the event offers ("1") shows a switch, whose change the server keeps
 * (update_privacy_setting). The choices it confirmed are stored under the server's field names.
 */
public class PrivacyAcivity extends AppCompatActivity {
    /**
     * Used both as preference keys and as the order that the switches, the offered values and
     * saveChoices follow; for example, index 3 is the delete-data choice.
     */
    private static final String[] FIELDS = {"is_opt_out_attendee", "is_opt_out_chat", "is_opt_out_meeting", "is_attendee_can_request_delete_data"};
    private GeneralHelper helper;
    /**
     * Sized from FIELDS so that the setup loop and saveChoices index it by the same positions.
     */
    private final SwitchCompat[] switches = new SwitchCompat[FIELDS.length];

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_privacy);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.privacy);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Gdpr gdpr = null;
        Realm realm = Realm.getDefaultInstance();
        StateCallResponse state = realm.where(StateCallResponse.class).findFirst();
        if (state != null && state.getData() != null) {
            gdpr = state.getData().getGdpr();
        }
        // With no stored gdpr every entry is null, so every switch ends up hidden. The values are
        // read before realm.close because the gdpr object belongs to that Realm instance.
        String[] offered = gdpr == null ? new String[FIELDS.length] : new String[]{gdpr.getIs_opt_out_attendee(),
                gdpr.getIsOptOutChat(), gdpr.getIsOptOutMeeting(), gdpr.getIsAttendeeCanRequestDeleteData()};
        realm.close();
        int[] ids = {R.id.swOptOutAttendee, R.id.swOptOutChat, R.id.swOptOutMeeting, R.id.swDeleteData};

        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                saveChoices();
            }
        };
        // setChecked runs before the listener is attached, so filling in the stored value sends no
        // request.
        for (int i = 0; i < FIELDS.length; i++) {
            switches[i] = findViewById(ids[i]);
            switches[i].setVisibility("1".equals(offered[i]) ? View.VISIBLE : View.GONE);
            // Any stored value other than "1" shows the switch unchecked.
            switches[i].setChecked(helper.getPreference(FIELDS[i]).equals("1"));
            switches[i].setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Sends all four switches, hidden ones included; a hidden switch sends the state it was given
     * from the preferences in onCreate.
     */
    private void saveChoices() {
        final BodyParameterClass body = new BodyParameterClass(helper);
        body.is_opt_out_attendee = switches[0].isChecked() ? "1" : "0";
        body.is_opt_out_chat = switches[1].isChecked() ? "1" : "0";
        body.is_opt_out_meeting = switches[2].isChecked() ? "1" : "0";
        body.is_attendee_can_request_delete_data = switches[3].isChecked() ? "1" : "0";
        EventActionRepository.getInstance(this).loadEventData(this, "update_privacy_setting", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                // Preferences change only on a 200 answer. After a refusal or a network error the
                // switches keep their new state on screen while the stored values keep the old
                // ones, and reopening the screen shows the stored ones.
                if (response.getStatus() == 200) {
                    for (int i = 0; i < FIELDS.length; i++) {
                        helper.setPreference(FIELDS[i], switches[i].isChecked() ? "1" : "0");
                    }
                }
                // The server's message is shown whatever the status, anchored on the first child
                // of the content view.
                helper.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), response.getMessage());
            }

            @Override
            public void onError(String message) {
                helper.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), getString(R.string.internet_err));
            }
        });
    }
}
