/*
 * One screen serves three channels: cameFrom chooses the title and serves both as the preference
 * key and as the notificationType sent. The switch starts from the stored value, and each toggle
 * sends update_notification_setting with status "1" or "0"; only a 200 answer writes that value
 * back to the preferences.
 */
package com.torritra.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

/**
 * Turns one channel of notifications on or off: the extra "cameFrom" names it (pushnotification,
 * smsnotification or emailnotification). The server keeps the choice (update_notification_setting);
 * the screen shows the last one it confirmed, stored under the channel's name.
 */
public class PushNotificationsActivity extends AppCompatActivity {
    private GeneralHelper helper;
    /**
     * Used when the intent carries no "cameFrom" extra.
     */
    private String cameFrom = "pushnotification";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_push_notifications);
        // A missing extra keeps the default. Any other string is used as given, so an unknown
        // channel name gets the push title and its own preference key.
        if (getIntent().getStringExtra("cameFrom") != null) {
            cameFrom = getIntent().getStringExtra("cameFrom");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(cameFrom.equals("smsnotification") ? R.string.sms_notifications
                : cameFrom.equals("emailnotification") ? R.string.email_notifications : R.string.push_notifications);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final com.torritra.helper.CustomSwitch notificationSwitch = findViewById(R.id.swNotifications);
        // Any stored value other than "0" shows the switch on, so a channel counts as on until a
        // refusal-free "0" is stored.
        notificationSwitch.setChecked(!helper.getPreference(cameFrom).equals("0"));
        // Attached after setChecked, so the initial value sends no request.
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, final boolean on) {
                BodyParameterClass body = new BodyParameterClass(helper);
                body.notificationType = cameFrom;
                // on is final so the callback stores the value this toggle sent, not the switch's
                // state when the answer arrives; quick toggles send one request each.
                body.status = on ? "1" : "0";
                EventActionRepository.getInstance(PushNotificationsActivity.this).loadEventData(PushNotificationsActivity.this,
                        "update_notification_setting", body, new ApiCallback() {
                            @Override
                            public void onSuccess(MainResponse response) {
                                // On a non-200 answer or an error, the switch stays where the user
                                // put it while the stored value keeps the old one.
                                if (response.getStatus() == 200) {
                                    helper.setPreference(cameFrom, on ? "1" : "0");
                                }
                                helper.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), response.getMessage());
                            }

                            @Override
                            public void onError(String message) {
                                helper.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), getString(R.string.internet_err));
                            }
                        });
            }
        });
    }
}
