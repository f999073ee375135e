/*
 * Save reads the three fields and sends them as typed, with no trimming or comparison here, to
 * reset_password through EventActionRepository. A 200 answer shows the server's message and closes
 * the screen. Any other status shows the message and keeps the screen and the typed text for
 * another try. A failed request shows the internet_err text.
 */
package com.torritra.activity;

import android.content.Context;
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
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

/**
 * Changes the account's password: the current one, the new one and its repetition go to the
 * server (reset_password), whose message is shown; a change closes the screen.
 */
public class ResetPasswordActivity extends AppCompatActivity {
    private GeneralHelper helper;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_reset_password);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.reset_password);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Final so the click listener can read their text at the moment of each click.
        final EditText currentText = findViewById(R.id.etCurrentPassword);
        final EditText newText = findViewById(R.id.etNewPassword);
        final EditText confirmText = findViewById(R.id.etConfirmPassword);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BodyParameterClass body = new BodyParameterClass(helper);
                // password carries the current password; the new one and its repetition go as
                // separate fields, and any check that they match is left to the server.
                body.password = currentText.getText().toString();
                body.newPassword = newText.getText().toString();
                body.confirmPassword = confirmText.getText().toString();
                EventActionRepository.getInstance(ResetPasswordActivity.this).loadEventData(ResetPasswordActivity.this,
                        "reset_password", body, new ApiCallback() {
                            @Override
                            public void onSuccess(MainResponse response) {
                                if (response.getStatus() == 200) {
                                    // Shown with a null anchor instead of a view of this screen,
                                    // because finish runs right after.
                                    helper.showSnackbar(null, response.getMessage());
                                    finish();
                                } else {
                                    // A refused change keeps the screen open and anchors the
                                    // message on the first child of the content view.
                                    helper.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), response.getMessage());
                                }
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
