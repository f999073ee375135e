/*
 * Runs a one-to-one chat with the person given by the "targetId" extra. Opening loads the message
 * history, and each send posts the trimmed text. Both answers go through MessagesCallback, which
 * appends every returned message as a TextView row and scrolls to the bottom. Rows are only
 * appended, never cleared, so the list grows with each answer. The send button is disabled while a
 * send is pending and re-enabled when either callback fires.
 */
package com.torritra.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.PaginatedList;
import com.torritra.thinkbig2021.R;

/**
 * A one-to-one chat with the person the extras name (targetId, name): the messages so far
 * (chat_messages) and a box to send one (send_message). One's own messages stand on the right.
 */
public class SingleUserChatActivity extends AppCompatActivity {

    private GeneralHelper helper;
    private EventActionRepository repository;
    private LinearLayout messagesLayout;
    private EditText messageEdit;
    private String targetId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_single_user_chat);
        repository = EventActionRepository.getInstance(this);
        targetId = getIntent().getStringExtra("targetId") == null ? "" : getIntent().getStringExtra("targetId");
        AttendeeProfileActivity.setupToolbar(this, getIntent().getStringExtra("name") == null ? "" : getIntent().getStringExtra("name"));
        messagesLayout = findViewById(R.id.linearMessages);
        messageEdit = findViewById(R.id.etMessage);
        findViewById(R.id.btnSend).setOnClickListener(v -> send());
        BodyParameterClass bpc = new BodyParameterClass(helper);
        bpc.target = targetId;
        // Passing false means the history load never clears text the user may have typed in the
        // meantime.
        repository.reloadEventData(this, "chat_messages", bpc, new MessagesCallback(false));
    }

    private void send() {
        // Input of only whitespace trims to empty and sends nothing.
        String text = helper.formatText(messageEdit.getText().toString()).trim();
        if (text.isEmpty()) {
            return;
        }
        BodyParameterClass bpc = new BodyParameterClass(helper);
        bpc.target = targetId;
        bpc.message = text;
        // Disabled so a second tap cannot post the same text again before the answer arrives; both
        // callback paths turn it back on.
        findViewById(R.id.btnSend).setEnabled(false);
        repository.reloadEventData(this, "send_message", bpc, new MessagesCallback(true));
    }

    /** Adds the messages of an answer (chat_messages or send_message) below those shown. */
    private class MessagesCallback implements ApiCallback {
        /**
         * True only for send_message answers, the only case in which a successful answer clears
         * the input box.
         */
        private final boolean sent;

        MessagesCallback(boolean sent) {
            this.sent = sent;
        }

        @Override
        public void onSuccess(MainResponse mainResponse) {
            // Re-enabled before any check, so even a null or failed answer leaves sending
            // possible.
            findViewById(R.id.btnSend).setEnabled(true);
            if (mainResponse == null) {
                return;
            }
            if (mainResponse.getStatus() != 200) {
                helper.handleApiError(SingleUserChatActivity.this, SingleUserChatActivity.this, "" + mainResponse.getStatus(), "" + mainResponse.getMessage());
                return;
            }
            if (sent) {
                // The box is cleared only after a 200 answer, so a failed send keeps the text for
                // a retry.
                messageEdit.setText("");
            }
            if (mainResponse.getData() != null && mainResponse.getData().getPaginatedList() != null) {
                for (PaginatedList message : mainResponse.getData().getPaginatedList()) {
                    TextView row = new TextView(SingleUserChatActivity.this);
                    row.setText(message.getMessage());
                    // These padding values are in pixels, not dp.
                    row.setPadding(16, 8, 16, 8);
                    // A message counts as the user's own when its user id equals the stored
                    // USER_ID. Those rows align to END, the rest to START.
                    boolean mine = helper.getPreference(Utility.USER_ID).equals(message.getUserId());
                    row.setGravity(mine ? Gravity.END : Gravity.START);
                    messagesLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                ((ScrollView) findViewById(R.id.svMessages)).fullScroll(View.FOCUS_DOWN);
            }
        }

        @Override
        public void onError(String errorMsg) {
            findViewById(R.id.btnSend).setEnabled(true);
            helper.showSnackbar(messagesLayout, getResources().getString(R.string.internet_err));
        }
    }
}
