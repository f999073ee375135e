/*
 * Asks the server to deactivate the account, sending deactivate set to 1 and the reason the user
 * typed. On a 200 answer the app clears its login flag and access token, runs
 * LoginActivity.onUserLoggedOut, closes the task's activities and opens the login screen. Any
 * other status shows the server's message, and a failed call shows the internet error, leaving the
 * user on this screen.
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
import com.torritra.api.EventActionRepository;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

/**
 * Deactivates the account with the reason the user gives (deactivate_account). The server ends
 * its sessions, so the app is logged out and the login screen opens.
 */
public class DeactivateAccountActivity extends AppCompatActivity {
    private GeneralHelper helper;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with the saved locale so this screen's strings follow the chosen
        // language.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_deactivate_account);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.deactivate_account);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final EditText reasonText = findViewById(R.id.etReason);
        findViewById(R.id.btnDeactivate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BodyParameterClass body = new BodyParameterClass(helper);
                body.deactivate = "1";
                // Trimmed; an empty reason is still sent.
                body.reason = reasonText.getText().toString().trim();
                EventActionRepository.getInstance(DeactivateAccountActivity.this).loadEventData(DeactivateAccountActivity.this,
                        "deactivate_account", body, new ApiCallback() {
                            @Override
                            public void onSuccess(MainResponse response) {
                                // Only status 200 logs the user out; the login state is left as it
                                // is on every other answer.
                                if (response.getStatus() == 200) {
                                    helper.showSnackbar(null, response.getMessage());
                                    // Cleared first, so the stored state is already logged out
                                    // when onUserLoggedOut runs.
                                    helper.putBoolean(Utility.IS_LOGGED_IN, false);
                                    helper.setPreference(Utility.ACCESS_TOKEN, "");
                                    LoginActivity.onUserLoggedOut(getApplicationContext());
                                    // finishAffinity closes the activities of this task, then
                                    // LoginActivity is started from the application context.
                                    finishAffinity();
                                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                } else {
                                    // The snackbar is anchored on the layout's root view inside
                                    // android.R.id.content.
                                    helper.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), response.getMessage());
                                }
                            }

                            @Override
                            public void onError(String message) {
                                // A failed call shows the generic internet error, not the message
                                // it carries.
                                helper.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), getString(R.string.internet_err));
                            }
                        });
            }
        });
    }
}
